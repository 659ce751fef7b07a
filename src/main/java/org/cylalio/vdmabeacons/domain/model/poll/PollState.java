/*
 * Observable, Parcelable state for answering one poll: the selected answer IDs, the entered text,
 * and flags for validity, submission and what the UI may enable. After registerCallbacks, each
 * change to valid or submitted recomputes enabled and enabledSubmitButton through
 * invalidateEnabledFlags. It converts to and from the Room entity Poll, and a Parcel round trip
 * keeps all eight fields.
 */
package org.cylalio.vdmabeacons.domain.model.poll;

import android.arch.persistence.room.Ignore;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

public class PollState implements Parcelable {
    public int id;
    public String pollType;
    public ObservableArrayList<Integer> selectedItems;
    public ObservableField<String> inputText;
    public ObservableBoolean valid;
    public ObservableBoolean submitted;
    public ObservableBoolean enabled;
    public ObservableBoolean enabledSubmitButton;

    @Ignore
    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            invalidateEnabledFlags();
        }
    };

    public PollState() {
        selectedItems = new ObservableArrayList<>();
        inputText = new ObservableField<>();
        valid = new ObservableBoolean();
        submitted = new ObservableBoolean();
        enabled = new ObservableBoolean();
        enabledSubmitButton = new ObservableBoolean();
    }

    @Ignore
    public PollState(int id) {
        selectedItems = new ObservableArrayList<>();
        inputText = new ObservableField<>();
        valid = new ObservableBoolean();
        submitted = new ObservableBoolean();
        enabled = new ObservableBoolean();
        enabledSubmitButton = new ObservableBoolean();

        this.id = id;
    }

    /**
     * The observable holders are created first so the reads below can fill them. The read order
     * must match writeToParcel, with each flag stored as a byte where 1 means true.
     */
    protected PollState(Parcel in) {
        selectedItems = new ObservableArrayList<>();
        inputText = new ObservableField<>();
        valid = new ObservableBoolean();
        submitted = new ObservableBoolean();
        enabled = new ObservableBoolean();
        enabledSubmitButton = new ObservableBoolean();

        this.id = in.readInt();
        this.pollType = in.readString();
        in.readList(selectedItems, Integer.class.getClassLoader());
        inputText.set(in.readString());
        valid.set(in.readByte() == 1);
        submitted.set(in.readByte() == 1);
        enabled.set(in.readByte() == 1);
        enabledSubmitButton.set(in.readByte() == 1);
    }

    /**
     * Neither the constructors nor from call this. Until it runs, changing valid or submitted
     * leaves enabled and enabledSubmitButton untouched.
     */
    public void registerCallbacks() {
        valid.addOnPropertyChangedCallback(callback);
        submitted.addOnPropertyChangedCallback(callback);
    }

    /**
     * The submit button needs a valid, unsubmitted poll, while inputs stay enabled until
     * submission. With valid true and submitted false, both flags become true; once submitted is
     * true, both become false.
     */
    public void invalidateEnabledFlags() {
        enabledSubmitButton.set(valid.get() && !submitted.get());
        enabled.set(!submitted.get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pollType);
        dest.writeList(selectedItems);
        dest.writeString(inputText.get());
        dest.writeByte((byte) (valid.get() ? 1 : 0));
        dest.writeByte((byte) (submitted.get() ? 1 : 0));
        dest.writeByte((byte) (enabled.get() ? 1 : 0));
        dest.writeByte((byte) (enabledSubmitButton.get() ? 1 : 0));
    }

    public static final Parcelable.Creator<PollState> CREATOR = new Parcelable.Creator<PollState>() {
        @Override
        public PollState createFromParcel(Parcel source) {
            return new PollState(source);
        }

        @Override
        public PollState[] newArray(int size) {
            return new PollState[size];
        }
    };

    /**
     * Rebuilds state for a stored poll, so it is marked submitted and valid, with inputs and the
     * submit button disabled, the same values invalidateEnabledFlags would compute. A null
     * selection or text from the entity is skipped, leaving the empty defaults.
     */
    public static PollState from(Poll poll) {
        PollState pollState = new PollState(poll.id);
        if (poll.selectedItems != null)
            pollState.selectedItems.addAll(poll.selectedItems);
        if (poll.inputText != null)
            pollState.inputText.set(poll.inputText);
        pollState.submitted.set(true);
        pollState.valid.set(true);
        pollState.enabled.set(false);
        pollState.enabledSubmitButton.set(false);
        return pollState;
    }
}
