/*
 * Parcelable holder for a list of DebugBeacon, which Gson fills from the JSON key "ibeacons".
 */
package org.cylalio.vdmabeacons.debug;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebugBeacons implements Parcelable {

    @SerializedName("ibeacons")
    private List<DebugBeacon> beacons;

    public DebugBeacons() {
    }

    public List<DebugBeacon> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<DebugBeacon> beacons) {
        this.beacons = beacons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written, and read back, with DebugBeacon's own Parcel code, so the list
        // order is kept. A null list is written as a marker and read back as null.
        dest.writeTypedList(this.beacons);
    }

    protected DebugBeacons(Parcel in) {
        this.beacons = in.createTypedArrayList(DebugBeacon.CREATOR);
    }

    public static final Parcelable.Creator<DebugBeacons> CREATOR = new Parcelable.Creator<DebugBeacons>() {
        @Override
        public DebugBeacons createFromParcel(Parcel source) {
            return new DebugBeacons(source);
        }

        @Override
        public DebugBeacons[] newArray(int size) {
            return new DebugBeacons[size];
        }
    };


}
