package com.garnofen.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state carrying only the selected tab position on top of the superclass state.
 */
class PagerSlidingTabStrip$SavedState
  extends View.BaseSavedState
{
  public static final Parcelable.Creator<PagerSlidingTabStrip$SavedState> CREATOR = new Parcelable.Creator<PagerSlidingTabStrip$SavedState>()
  {
    @Override
    public PagerSlidingTabStrip$SavedState createFromParcel(Parcel paramAnonymousParcel)
    {
      return new PagerSlidingTabStrip$SavedState(paramAnonymousParcel);
    }
    
    @Override
    public PagerSlidingTabStrip$SavedState[] newArray(int paramAnonymousInt)
    {
      return new PagerSlidingTabStrip$SavedState[paramAnonymousInt];
    }
  };
  int position;
  
  private PagerSlidingTabStrip$SavedState(Parcel paramParcel)
  {
    super(paramParcel);
    // Read order must match writeToParcel: superclass state first, then the position int.
    this.position = paramParcel.readInt();
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeInt(this.position);
  }
}
