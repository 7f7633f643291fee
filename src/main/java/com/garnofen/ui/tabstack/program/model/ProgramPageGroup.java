package com.garnofen.ui.tabstack.program.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A named set of program pages, picked in the page group spinner of the program screen and shown
 * as one tab of the live bet markets pager.
 */
public class ProgramPageGroup implements Parcelable {
    private String name;
    private ArrayList<ProgramPage> pages = new ArrayList<>();

    public ProgramPageGroup() {
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProgramPage> getPages() {
        return pages;
    }

    protected ProgramPageGroup(Parcel in) {
        name = in.readString();
        pages = in.createTypedArrayList(ProgramPage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(pages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramPageGroup> CREATOR = new Creator<ProgramPageGroup>() {
        @Override
        public ProgramPageGroup createFromParcel(Parcel in) {
            return new ProgramPageGroup(in);
        }

        @Override
        public ProgramPageGroup[] newArray(int size) {
            return new ProgramPageGroup[size];
        }
    };
}
