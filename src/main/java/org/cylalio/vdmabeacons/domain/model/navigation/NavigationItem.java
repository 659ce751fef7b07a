/*
 * Adds a list of sub items to a drawer entry and exposes that list to the expandable adapter as
 * its children. It parcels the list after the parent's title and link.
 */
package org.cylalio.vdmabeacons.domain.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.List;

/**
 * A top-level drawer entry. Its sub items are the children the expandable adapter shows under it.
 */
public class NavigationItem extends BaseNavigationItem implements ParentObject {
    private List<SubNavigationItem> subItems;

    public NavigationItem() {
    }

    public List<SubNavigationItem> getSubItems() {
        return subItems;
    }

    public boolean containSubItems() {
        // Returns false for both a null list and an empty one.
        return subItems != null && !subItems.isEmpty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getChildObjectList() {
        // Returns the same list rather than a copy, cast through List<?>, so changes the adapter
        // makes reach subItems.
        return (List<Object>) (List<?>) subItems;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setChildObjectList(List<Object> list) {
        // Stores the adapter's list as it is; its elements are assumed to be SubNavigationItem.
        subItems = (List<SubNavigationItem>) (List<?>) list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after super's fields, and the Parcel constructor reads it in the same place. A
        // null list is written as a count of -1 and comes back as null.
        dest.writeTypedList(this.subItems);
    }

    protected NavigationItem(Parcel in) {
        super(in);
        this.subItems = in.createTypedArrayList(SubNavigationItem.CREATOR);
    }

    public static final Parcelable.Creator<NavigationItem> CREATOR = new Parcelable.Creator<NavigationItem>() {
        @Override
        public NavigationItem createFromParcel(Parcel source) {
            return new NavigationItem(source);
        }

        @Override
        public NavigationItem[] newArray(int size) {
            return new NavigationItem[size];
        }
    };
}
