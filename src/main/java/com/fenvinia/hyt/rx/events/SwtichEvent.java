/*
 * Parcelable value object describing a target int plus visitor details: time, room, visitor name,
 * drive flag, car number and colour, reason, doors, a long visitorSeries and a phone number.
 * Because it is Parcelable it can be put into an Intent or Bundle. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, and CREATOR rebuilds instances on the
 * receiving side.
 */
package com.fenvinia.hyt.rx.events;

import android.os.Parcel;
import android.os.Parcelable;

public class SwtichEvent implements Parcelable {
    private int target;
    private String time;

    private String roomName;

    private String visitor;

    private String isDrive;

    private String carNumber;

    private String carColor;

    private String reason;

    private String doors;

    /**
     * The only field besides target that is not a String, so it is written and read with
     * writeLong/readLong rather than the string methods.
     */
    private long visitorSeries;

    private String phone;


    public SwtichEvent() {
    }

    /**
     * Sets only the target; every String field stays null and visitorSeries stays 0, and those
     * nulls are written to the parcel as they are.
     */
    public SwtichEvent(int target) {
        this.target = target;
    }

    /**
     * Argument order here differs from nothing else in the class: it matches both the field order
     * and the parcel write order, which keeps additions easy to mirror.
     */
    public SwtichEvent(int target, String time, String roomName, String visitor, String isDrive, String carNumber, String carColor, String reason, String doors, long visitorSeries, String phone) {
        this.target = target;
        this.time = time;
        this.roomName = roomName;
        this.visitor = visitor;
        this.isDrive = isDrive;
        this.carNumber = carNumber;
        this.carColor = carColor;
        this.reason = reason;
        this.doors = doors;
        this.visitorSeries = visitorSeries;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoors() {
        return doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    public String getIsDrive() {
        return isDrive;
    }

    public void setIsDrive(String isDrive) {
        this.isDrive = isDrive;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getVisitorSeries() {
        return visitorSeries;
    }

    public void setVisitorSeries(long visitorSeries) {
        this.visitorSeries = visitorSeries;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes target first, then the nine strings and the long in a fixed order. A new field must
     * be added here and in the Parcel constructor at the same position, or every later field is
     * read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.target);
        dest.writeString(this.time);
        dest.writeString(this.roomName);
        dest.writeString(this.visitor);
        dest.writeString(this.isDrive);
        dest.writeString(this.carNumber);
        dest.writeString(this.carColor);
        dest.writeString(this.reason);
        dest.writeString(this.doors);
        dest.writeLong(this.visitorSeries);
        dest.writeString(this.phone);
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, swapping the time and roomName
     * reads would silently put the room name into time.
     */
    protected SwtichEvent(Parcel in) {
        this.target = in.readInt();
        this.time = in.readString();
        this.roomName = in.readString();
        this.visitor = in.readString();
        this.isDrive = in.readString();
        this.carNumber = in.readString();
        this.carColor = in.readString();
        this.reason = in.readString();
        this.doors = in.readString();
        this.visitorSeries = in.readLong();
        this.phone = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild SwtichEvent objects from a Parcel, for
     * example when it arrives as an intent extra.
     */
    public static final Parcelable.Creator<SwtichEvent> CREATOR = new Parcelable.Creator<SwtichEvent>() {
        @Override
        public SwtichEvent createFromParcel(Parcel source) {
            return new SwtichEvent(source);
        }

        @Override
        public SwtichEvent[] newArray(int size) {
            return new SwtichEvent[size];
        }
    };
}
