package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One column of an outcome group: the outcome key it shows, its label and, for handicap columns,
 * how the market's special value is written.
 */
public class ProgramOutcomeMask implements Parcelable {
    private String key;
    private String label;
    private String outcomeName;
    private Boolean handicap;
    private HandicapType handicapType;

    public ProgramOutcomeMask() {
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getOutcomeName() {
        return outcomeName;
    }

    /**
     * Null when the mask does not say, which the adapters treat as not a handicap column.
     */
    public Boolean isHandicap() {
        return handicap;
    }

    public HandicapType getHandicapType() {
        return handicapType;
    }

    protected ProgramOutcomeMask(Parcel in) {
        key = in.readString();
        label = in.readString();
        outcomeName = in.readString();
        handicap = (Boolean) in.readValue(Boolean.class.getClassLoader());
        handicapType = (HandicapType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
        dest.writeString(outcomeName);
        dest.writeValue(handicap);
        dest.writeSerializable(handicapType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramOutcomeMask> CREATOR = new Creator<ProgramOutcomeMask>() {
        @Override
        public ProgramOutcomeMask createFromParcel(Parcel in) {
            return new ProgramOutcomeMask(in);
        }

        @Override
        public ProgramOutcomeMask[] newArray(int size) {
            return new ProgramOutcomeMask[size];
        }
    };
}
