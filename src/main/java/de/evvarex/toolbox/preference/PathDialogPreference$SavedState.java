/*
 * Saves and restores one preference's path string around the base preference state. writeToParcel
 * writes the base state first and the path after it. The Parcel constructor reads them in that
 * same order, so the two must change together.
 */
package de.evvarex.toolbox.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class PathDialogPreference$SavedState extends Preference.BaseSavedState
{
   public static final Parcelable.Creator<PathDialogPreference$SavedState> CREATOR =
         new Parcelable.Creator<PathDialogPreference$SavedState>()
   {
      @Override
      public PathDialogPreference$SavedState createFromParcel(Parcel source)
      {
         // Each restore goes through the Parcel constructor, so it keeps the base-then-path read
         // order.
         return new PathDialogPreference$SavedState(source);
      }

      @Override
      public PathDialogPreference$SavedState[] newArray(int size)
      {
         return new PathDialogPreference$SavedState[size];
      }
   };

   String path;

   public PathDialogPreference$SavedState(Parcel source)
   {
      super(source);
      // A null path written by writeToParcel comes back as null, because readString mirrors
      // writeString.
      path = source.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      super.writeToParcel(dest, flags);
      dest.writeString(path);
   }
}
