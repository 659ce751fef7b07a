package org.cylalio.vdmabeacons.domain.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A drawer entry: its title and the link it opens (may be null for a group with sub items).
 */
public class BaseNavigationItem implements Parcelable {
    private String title;
    private String link;

    public BaseNavigationItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "BaseNavigationItem{title='" + title + "', link='" + link + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after these.
        dest.writeString(this.title);
        dest.writeString(this.link);
    }

    protected BaseNavigationItem(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<BaseNavigationItem> CREATOR = new Parcelable.Creator<BaseNavigationItem>() {
        @Override
        public BaseNavigationItem createFromParcel(Parcel source) {
            return new BaseNavigationItem(source);
        }

        @Override
        public BaseNavigationItem[] newArray(int size) {
            return new BaseNavigationItem[size];
        }
    };
}
