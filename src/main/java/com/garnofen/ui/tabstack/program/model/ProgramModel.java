package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The outcome masks of one event type (res/raw/filter*.json, refreshed from the settings service):
 * its page groups, each holding pages of outcome groups.
 */
public class ProgramModel implements Parcelable {
    private ArrayList<ProgramPageGroup> pageGroups = new ArrayList<>();

    public ProgramModel() {
    }

    public ArrayList<ProgramPageGroup> getPageGroups() {
        return pageGroups;
    }

    protected ProgramModel(Parcel in) {
        pageGroups = in.createTypedArrayList(ProgramPageGroup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pageGroups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramModel> CREATOR = new Creator<ProgramModel>() {
        @Override
        public ProgramModel createFromParcel(Parcel in) {
            return new ProgramModel(in);
        }

        @Override
        public ProgramModel[] newArray(int size) {
            return new ProgramModel[size];
        }
    };
}
