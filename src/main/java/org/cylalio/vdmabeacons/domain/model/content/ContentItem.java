/*
 * Holds one piece of content as a flat set of nullable fields: plain elements (type, text, media,
 * link), a settings key, and poll data (pollID, question, submit label, success message, answers).
 * It travels between Android components as a Parcelable, whose write and read sides must keep the
 * same field order. Equality and hashing use every field, so two items with the same data compare
 * and hash alike.
 */
package org.cylalio.vdmabeacons.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ContentItem implements Parcelable {
    private String type;
    private String text;
    private String media;
    private String link;
    private String settingsKey;
    private int pollID;
    private String question;
    private String submit;
    /**
     * Gson fills this field from the JSON key onSuccess.
     */
    @SerializedName("onSuccess")
    private String onSuccess;
    /**
     * May be null; getSelectableAnswer guards against that and against an empty array.
     */
    private Answer[] answers;

    // Getters & Setters
    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getText() { return text; }

    public void setText(String text){ this.text = text; }

    public String getMedia() { return media; }

    public void setMedia(String media) { this.media = media; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }

    public String getSettingsKey() { return settingsKey; }

    public void setSettingsKey(String key) { settingsKey = key; }

    public Answer[] getAnswers() { return this.answers; }

    public void setAnswers(Answer[] answers) { this.answers = answers; }

    public String getQuestion() { return this.question; }

    public void setQuestion(String question) { this.question = question; }

    public String getSubmit() { return this.submit; }

    public void setSubmit(String submit) { this.submit = submit; }

    public String getOnSuccess() { return this.onSuccess; }

    public void setOnSuccess(String message) { this.onSuccess = message; }

    public int getPollID() { return this.pollID; };

    public void setPollID(int pollID) { this.pollID = pollID; }
    // Getters & Setters

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.text);
        dest.writeString(this.media);
        dest.writeString(this.link);
        dest.writeString(this.settingsKey);
        dest.writeInt(this.pollID);
        dest.writeString(this.question);
        dest.writeString(this.submit);
        dest.writeString(this.onSuccess);
        dest.writeTypedArray(this.answers, flags);
    }

    public ContentItem() { }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must be added at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected ContentItem(Parcel in) {
        this.type = in.readString();
        this.text = in.readString();
        this.media = in.readString();
        this.link = in.readString();
        this.settingsKey = in.readString();
        this.pollID = in.readInt();
        this.question = in.readString();
        this.submit = in.readString();
        this.onSuccess = in.readString();
        this.answers = in.createTypedArray(Answer.CREATOR);
    }

    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel source) { return new ContentItem(source); }

        @Override
        public ContentItem[] newArray(int size) { return new ContentItem[size]; }
    };

    /**
     * Returns the first answer, or null when answers is null or empty; later answers are never
     * returned here.
     */
    public Answer getSelectableAnswer() {
        if (answers!= null && answers.length > 0)
            return answers[0];
        else
            return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentItem that = (ContentItem) o;

        // Each !(a != null ? !a.equals(b) : b != null) term is a null-safe equality test: two
        // nulls match, but a null and a non-null do not. Answers are compared element by element
        // with Arrays.equals.
        return pollID == that.pollID
                && !(type != null ? !type.equals(that.type) : that.type != null)
                && !(text != null ? !text.equals(that.text) : that.text != null)
                && !(media != null ? !media.equals(that.media) : that.media != null)
                && !(link != null ? !link.equals(that.link) : that.link != null)
                && !(settingsKey != null ? !settingsKey.equals(that.settingsKey) : that.settingsKey != null)
                && !(question != null ? !question.equals(that.question) : that.question != null)
                && !(submit != null ? !submit.equals(that.submit) : that.submit != null)
                && !(onSuccess != null ? !onSuccess.equals(that.onSuccess) : that.onSuccess != null)
                && Arrays.equals(answers, that.answers);

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal items hash alike. For an item
        // with all fields null and pollID 0, every step is 31 * 0 + 0, giving 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (settingsKey != null ? settingsKey.hashCode() : 0);
        result = 31 * result + pollID;
        result = 31 * result + (question != null ? question.hashCode() : 0);
        result = 31 * result + (submit != null ? submit.hashCode() : 0);
        result = 31 * result + (onSuccess != null ? onSuccess.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(answers);
        return result;
    }

}
