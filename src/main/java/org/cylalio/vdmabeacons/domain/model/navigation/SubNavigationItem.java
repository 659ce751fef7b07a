/*
 * A navigation item type that adds no fields of its own. Its Parcelable methods pass straight
 * through to the base class, and its own CREATOR lets a Parcel rebuild this concrete type rather
 * than the base.
 */
package org.cylalio.vdmabeacons.domain.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public class SubNavigationItem extends BaseNavigationItem {

    public SubNavigationItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected SubNavigationItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SubNavigationItem> CREATOR = new Parcelable.Creator<SubNavigationItem>() {
        @Override
        public SubNavigationItem createFromParcel(Parcel source) {
            return new SubNavigationItem(source);
        }

        @Override
        public SubNavigationItem[] newArray(int size) {
            return new SubNavigationItem[size];
        }
    };
}
