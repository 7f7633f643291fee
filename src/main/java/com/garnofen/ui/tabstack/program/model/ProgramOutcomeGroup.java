package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A row of outcome columns in a program page. marketKey (liveMarketKey for live events) is the
 * market type id under which ProgramEventV2 links its markets; handicap groups also name the
 * market type ids of their linked handicap markets.
 */
public class ProgramOutcomeGroup implements Parcelable {
    private String name;
    private String code;
    private String marketKey;
    private String liveMarketKey;
    private HandicapType handicapType;
    private boolean linkedHandicap;
    private ArrayList<String> handicapIds = new ArrayList<>();
    private ArrayList<String> liveHandicapIds = new ArrayList<>();
    private String marketInfo;
    private ArrayList<ProgramOutcomeMask> outcomeMasks = new ArrayList<>();

    public ProgramOutcomeGroup() {
    }

    /**
     * A "{}" in the name stands for the handicap value.
     */
    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getMarketKey() {
        return marketKey;
    }

    public String getLiveMarketKey() {
        return liveMarketKey;
    }

    public HandicapType getHandicapType() {
        return handicapType;
    }

    public boolean isLinkedHandicap() {
        return linkedHandicap;
    }

    public ArrayList<String> getHandicapIds() {
        return handicapIds;
    }

    public ArrayList<String> getLiveHandicapIds() {
        return liveHandicapIds;
    }

    /**
     * The bet type description shown from the info icon, or null when the group has none.
     */
    public String getMarketInfo() {
        return marketInfo;
    }

    public ArrayList<ProgramOutcomeMask> getOutcomeMasks() {
        return outcomeMasks;
    }

    protected ProgramOutcomeGroup(Parcel in) {
        name = in.readString();
        code = in.readString();
        marketKey = in.readString();
        liveMarketKey = in.readString();
        handicapType = (HandicapType) in.readSerializable();
        linkedHandicap = in.readInt() != 0;
        handicapIds = in.createStringArrayList();
        liveHandicapIds = in.createStringArrayList();
        marketInfo = in.readString();
        outcomeMasks = in.createTypedArrayList(ProgramOutcomeMask.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(marketKey);
        dest.writeString(liveMarketKey);
        dest.writeSerializable(handicapType);
        dest.writeInt(linkedHandicap ? 1 : 0);
        dest.writeStringList(handicapIds);
        dest.writeStringList(liveHandicapIds);
        dest.writeString(marketInfo);
        dest.writeTypedList(outcomeMasks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramOutcomeGroup> CREATOR = new Creator<ProgramOutcomeGroup>() {
        @Override
        public ProgramOutcomeGroup createFromParcel(Parcel in) {
            return new ProgramOutcomeGroup(in);
        }

        @Override
        public ProgramOutcomeGroup[] newArray(int size) {
            return new ProgramOutcomeGroup[size];
        }
    };
}
