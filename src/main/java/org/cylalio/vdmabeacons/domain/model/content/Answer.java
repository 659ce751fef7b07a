/*
 * An answer is kept as an id plus its display text and can be parcelled. Two answers are equal
 * when both id and text match.
 */
package org.cylalio.vdmabeacons.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a poll; the id is what a poll request sends back.
 */
public class Answer implements Parcelable {
    private int id;
    private String text;

    public Answer() { }

    public int getId() { return id; }

    public String getText() { return text; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
    }

    /**
     * Reads in the same order that writeToParcel writes: the int first, then the string.
     */
    protected Answer(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) { return new Answer(source); }

        @Override
        public Answer[] newArray(int size) { return new Answer[size]; }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Answer that = (Answer) o;

        // Two null texts count as equal, while a null text and a non-null one do not.
        return id == that.id && !(text != null ? !text.equals(that.text) : that.text != null);
    }

    @Override
    public int hashCode() {
        // This matches equals; for example, id 3 with a null text hashes to 93.
        return 31 * id + (text != null ? text.hashCode() : 0);
    }
}
