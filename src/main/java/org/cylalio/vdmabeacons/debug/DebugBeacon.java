/*
 * Domain Beacon extended with a distance string for the debug list. It copies the identifying
 * fields of a Beacon and carries the distance through a Parcel along with the inherited fields.
 */
package org.cylalio.vdmabeacons.debug;

import android.os.Parcel;
import android.os.Parcelable;

import org.cylalio.vdmabeacons.domain.model.beacons.Beacon;

public class DebugBeacon extends Beacon {
    String distance;

    public DebugBeacon() {
        super();
    }

    public DebugBeacon(Beacon beacon) {
        super();

        // A null beacon leaves every inherited field at its default; distance starts null in both
        // constructors.
        if (beacon != null) {
            this.setId(beacon.getId());
            this.setUuid(beacon.getUuid());
            this.setMajor(beacon.getMajor());
            this.setMinor(beacon.getMinor());
            this.setMessage(beacon.getMessage());
            this.setLink(beacon.getLink());
        }
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the inherited fields, and the Parcel constructor reads it after super(in);
        // the two orders must match.
        dest.writeString(this.distance);
    }

    protected DebugBeacon(Parcel in) {
        super(in);
        this.distance = in.readString();
    }

    public static final Parcelable.Creator<DebugBeacon> CREATOR = new Parcelable.Creator<DebugBeacon>() {
        @Override
        public DebugBeacon createFromParcel(Parcel source) {
            return new DebugBeacon(source);
        }

        @Override
        public DebugBeacon[] newArray(int size) {
            return new DebugBeacon[size];
        }
    };
}
