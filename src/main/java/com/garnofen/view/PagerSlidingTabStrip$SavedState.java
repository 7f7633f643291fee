/*
 * Saved view state that appends a single int, position, after the base class's data and reads it
 * back in the same order.
 */
package com.garnofen.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PagerSlidingTabStrip$SavedState
  extends View.BaseSavedState
{
  public static final Parcelable.Creator<PagerSlidingTabStrip$SavedState> CREATOR = new Parcelable.Creator<PagerSlidingTabStrip$SavedState>()
  {
    @Override
    public PagerSlidingTabStrip$SavedState createFromParcel(Parcel parcel)
    {
      return new PagerSlidingTabStrip$SavedState(parcel);
    }
    
    @Override
    public PagerSlidingTabStrip$SavedState[] newArray(int size)
    {
      return new PagerSlidingTabStrip$SavedState[size];
    }
  };
  int position;
  
  /**
   * The only constructor reads from a parcel, so instances come from CREATOR or from code inside
   * this class.
   */
  private PagerSlidingTabStrip$SavedState(Parcel parcel)
  {
    super(parcel);
    this.position = parcel.readInt();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.position);
  }
}
