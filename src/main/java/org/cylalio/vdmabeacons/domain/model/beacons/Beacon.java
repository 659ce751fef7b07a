/*
 * Beacon moves between components as a Parcelable by writing its six fields in a fixed order and
 * reading them back in the same order. The no-argument constructor leaves the strings null and
 * major and minor at 0.
 */
package org.cylalio.vdmabeacons.domain.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One beacon of the app data: its region identifiers (uuid, major, minor) and the message and
 * link of the notification shown on entering it.
 */
public class Beacon implements Parcelable {
    private String id;
    private String uuid;
    private int major;
    private int minor;
    private String message;
    private String link;

    public Beacon() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public int getMajor() { return major; }

    public void setMajor(int major) { this.major = major; }

    public int getMinor() { return minor; }

    public void setMinor(int minor) { this.minor = minor; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses append their fields after these, so Beacon(Parcel) must read in this order.
        dest.writeString(this.id);
        dest.writeString(this.uuid);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeString(this.message);
        dest.writeString(this.link);
    }

    protected Beacon(Parcel in) {
        // Reads must follow writeToParcel exactly: four strings and two ints in the same
        // positions. A change to one side without the other shifts every later field.
        this.id = in.readString();
        this.uuid = in.readString();
        this.major = in.readInt();
        this.minor = in.readInt();
        this.message = in.readString();
        this.link = in.readString();
    }

    /**
     * Android finds this static field by name when it unparcels a Beacon.
     */
    public static final Parcelable.Creator<Beacon> CREATOR = new Parcelable.Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel source) {
            return new Beacon(source);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
