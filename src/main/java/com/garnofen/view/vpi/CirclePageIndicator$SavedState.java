/*
 * Keeps the indicator's current page across view state saving by writing one int after the
 * superclass state in a Parcel.
 */
package com.garnofen.view.vpi;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CirclePageIndicator$SavedState extends View.BaseSavedState {
    /**
     * Lets the Parcelable framework rebuild saved state through the private parcel constructor.
     */
    public static final Parcelable.Creator<CirclePageIndicator$SavedState> CREATOR = new Parcelable.Creator<CirclePageIndicator$SavedState>() {
        @Override
        public CirclePageIndicator$SavedState createFromParcel(Parcel parcel) {
            return new CirclePageIndicator$SavedState(parcel);
        }

        @Override
        public CirclePageIndicator$SavedState[] newArray(int size) {
            return new CirclePageIndicator$SavedState[size];
        }
    };
    int currentPage;

    private CirclePageIndicator$SavedState(Parcel parcel) {
        super(parcel);
        // Read after super(parcel) so the order matches the write order in writeToParcel.
        this.currentPage = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.currentPage);
    }
}
