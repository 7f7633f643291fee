package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnofen.webapi.iddaa.model.bulten.EventType;

/**
 * A sport category of the bulletin with the number of its events, shown as a tile on the home page
 * and in the category strip of the program.
 */
public class BultenCategory implements Parcelable {
    private EventType eventType;
    private int count;

    public BultenCategory(EventType eventType, int count) {
        this.eventType = eventType;
        this.count = count;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getCount() {
        return count;
    }

    protected BultenCategory(Parcel in) {
        eventType = EventType.valueOf(in.readString());
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventType.name());
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BultenCategory> CREATOR = new Creator<BultenCategory>() {
        @Override
        public BultenCategory createFromParcel(Parcel in) {
            return new BultenCategory(in);
        }

        @Override
        public BultenCategory[] newArray(int size) {
            return new BultenCategory[size];
        }
    };
}
