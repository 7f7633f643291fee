/*
 * Carries a ProgramOutcomeGroup and an OutcomeGroupV2 together as one Parcelable. writeToParcel
 * writes programGroup and then outcomeGroup, and CREATOR rebuilds the object through the private
 * Parcel constructor, which reads them back in that same order, so the two methods must change
 * together.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnofen.ui.tabstack.program.model.ProgramOutcomeGroup;
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2;

public class EventData implements Parcelable {
    private ProgramOutcomeGroup programGroup;
    private OutcomeGroupV2 outcomeGroup;

    public OutcomeGroupV2 getOutcomeGroup() {
        return outcomeGroup;
    }

    public ProgramOutcomeGroup getProgramGroup() {
        return programGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(programGroup, flags);
        dest.writeParcelable(outcomeGroup, flags);
    }

    public EventData(ProgramOutcomeGroup programGroup, OutcomeGroupV2 outcomeGroup) {
        this.programGroup = programGroup;
        this.outcomeGroup = outcomeGroup;
    }

    public static final Creator<EventData> CREATOR = new Creator<EventData>() {
        @Override
        public EventData createFromParcel(Parcel in) {
            return new EventData(in);
        }

        @Override
        public EventData[] newArray(int size) {
            return new EventData[size];
        }
    };

    private EventData(Parcel parcel) {
        // Each field is read with its own class's loader so the nested Parcelable type can be
        // found; a field written as null reads back as null.
        programGroup = parcel.readParcelable(ProgramOutcomeGroup.class.getClassLoader());
        outcomeGroup = parcel.readParcelable(OutcomeGroupV2.class.getClassLoader());
    }
}
