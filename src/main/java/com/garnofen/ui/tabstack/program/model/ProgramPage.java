/*
 * Describes one page of a page group and carries it through a Parcel, so it can move between
 * Android components with its outcome groups. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them: title, type, row count, column count, expanded
 * flag, outcome groups. The event type travels as its enum name.
 */
package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnofen.webapi.iddaa.model.bulten.EventType;

import java.util.ArrayList;

/**
 * One page (tab) of a page group: its title, the grid size of its outcome columns and the outcome
 * groups shown per event. type limits the page to one event type; null fits every type.
 */
public class ProgramPage implements Parcelable {
    private String title;
    private EventType type;
    private int rowCount;
    private int columnCount;
    private boolean expanded;
    /**
     * Starts empty for pages built in code; the parcel constructor replaces it with the list that
     * createTypedArrayList builds.
     */
    private ArrayList<ProgramOutcomeGroup> outcomeGroups = new ArrayList<>();

    public ProgramPage() {
    }

    public String getTitle() {
        return title;
    }

    public EventType getType() {
        return type;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ArrayList<ProgramOutcomeGroup> getOutcomeGroups() {
        return outcomeGroups;
    }

    protected ProgramPage(Parcel in) {
        // The reads below mirror the writes in writeToParcel one for one; adding a field to only
        // one side shifts every later read.
        title = in.readString();
        String typeName = in.readString();
        // A null type is written as a null string and comes back as null, so "fits every type"
        // survives the round trip; a name that EventType does not have makes valueOf throw
        // IllegalArgumentException.
        type = typeName == null ? null : EventType.valueOf(typeName);
        rowCount = in.readInt();
        columnCount = in.readInt();
        // Parcel has no plain boolean write here, so the flag goes as 1 or 0 and any non-zero int
        // reads back as true.
        expanded = in.readInt() != 0;
        outcomeGroups = in.createTypedArrayList(ProgramOutcomeGroup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type == null ? null : type.name());
        dest.writeInt(rowCount);
        dest.writeInt(columnCount);
        dest.writeInt(expanded ? 1 : 0);
        dest.writeTypedList(outcomeGroups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramPage> CREATOR = new Creator<ProgramPage>() {
        @Override
        public ProgramPage createFromParcel(Parcel in) {
            return new ProgramPage(in);
        }

        @Override
        public ProgramPage[] newArray(int size) {
            return new ProgramPage[size];
        }
    };
}
