/*
 * Keeps a poll's valid flag in step with its input text. The callback added in the constructor
 * sets valid on every text change, true only for text with a non-whitespace character, so "  " or
 * null gives false. release removes the callback.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.databinding.Observable;

import org.cylalio.vdmabeacons.domain.model.poll.PollState;

public class InputItemViewModel {
	final PollState state;

	private final Observable.OnPropertyChangedCallback textChangeCallback;

	public InputItemViewModel(PollState state) {
		this.state = state;
		this.textChangeCallback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				String text = state.inputText.get();
				state.valid.set(isTextValid(text));
			}
		};
		this.state.inputText.addOnPropertyChangedCallback(this.textChangeCallback);
	}

	private boolean isTextValid(String text) {
		return text != null && !text.trim().isEmpty();
	}

	public void release() {
		state.inputText.removeOnPropertyChangedCallback(this.textChangeCallback);
	}
}
