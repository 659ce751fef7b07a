/*
 * Links one answer's selected flag to the poll's shared selectedItems list in both directions. A
 * change to the list recomputes selected, and a change to selected edits the list and recomputes
 * valid. Several of these models can share one PollState, one per answer. release removes both
 * callbacks.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import org.cylalio.vdmabeacons.domain.model.content.Answer;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;

public class SelectItemViewModel {
	public final ObservableBoolean selected = new ObservableBoolean();
	private final boolean multiSelect;
	private final Answer answer;
	private final PollState state;
	/**
	 * Every kind of list change is handled the same way, by recomputing selected from the whole
	 * list.
	 */
	private final ObservableList.OnListChangedCallback selectedItemsChange = new ObservableList.OnListChangedCallback<ObservableList<Integer>>() {
		@Override
		public void onChanged(ObservableList<Integer> integers) {
			invalidateSelectedState(integers);
		}

		@Override
		public void onItemRangeChanged(ObservableList<Integer> integers, int i, int i1) {
			invalidateSelectedState(integers);
		}

		@Override
		public void onItemRangeInserted(ObservableList<Integer> integers, int i, int i1) {
			invalidateSelectedState(integers);
		}

		@Override
		public void onItemRangeMoved(ObservableList<Integer> integers, int i, int i1, int i2) {
			invalidateSelectedState(integers);
		}

		@Override
		public void onItemRangeRemoved(ObservableList<Integer> integers, int i, int i1) {
			invalidateSelectedState(integers);
		}
	};
	private final Observable.OnPropertyChangedCallback selectedChangeListener = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable observable, int i) {
			boolean selectable = selected.get();
			if (selectable) {
				// Single select, with answers 3 and 5 and 3 selected: selecting 5 clears the list,
				// so the model for 3 turns itself off and this one briefly does too. Adding 5 then
				// turns this one back on.
				if (!multiSelect) {
					state.selectedItems.clear();
				}
				state.selectedItems.add(answer.getId());
			} else {
				// The cast makes remove work by value, not by index.
				state.selectedItems.remove((Integer) answer.getId());
			}
			updateValidState();
		}
	};

	public SelectItemViewModel(ContentItem contentItem, PollState state) {
		// Only the multi-option type allows several answers; any other type acts as single select.
		this.multiSelect = ContentType.POLL_INTERNAL__MULTI_OPTION.equals(contentItem.getType());
		this.answer = contentItem.getSelectableAnswer();
		this.state = state;
		this.state.selectedItems.addOnListChangedCallback(selectedItemsChange);
		invalidateSelectedState(state.selectedItems);
	}

	private void invalidateSelectedState(ObservableList<Integer> selectedItems) {
		// The listener is taken off while syncing, so a value copied from the list does not write
		// back into the list.
		selected.removeOnPropertyChangedCallback(selectedChangeListener);
		selected.set(selectedItems.contains(answer.getId()));
		selected.addOnPropertyChangedCallback(selectedChangeListener);
	}

	public void updateValidState() {
		// Valid means at least one answer is selected in this poll.
		state.valid.set(state.selectedItems.size() > 0);
	}


	public void release() {
		state.selectedItems.removeOnListChangedCallback(selectedItemsChange);
		selected.removeOnPropertyChangedCallback(selectedChangeListener);
	}
}
