/*
 * Saves and restores one preference's text string around the base preference state. writeToParcel
 * appends the text after the base state, and the Parcel constructor reads the base state first and
 * then the text. The field order in both places must stay matched.
 */
package de.evvarex.toolbox.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class ValidatedEditTextPreference$SavedState extends Preference.BaseSavedState
{
   public static final Parcelable.Creator<ValidatedEditTextPreference$SavedState> CREATOR =
         new Parcelable.Creator<ValidatedEditTextPreference$SavedState>()
   {
      @Override
      public ValidatedEditTextPreference$SavedState createFromParcel(Parcel source)
      {
         return new ValidatedEditTextPreference$SavedState(source);
      }

      @Override
      public ValidatedEditTextPreference$SavedState[] newArray(int size)
      {
         return new ValidatedEditTextPreference$SavedState[size];
      }
   };

   String text;

   public ValidatedEditTextPreference$SavedState(Parcel source)
   {
      super(source);
      // The text may come back null if null was written, since readString returns what writeString
      // stored.
      text = source.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      super.writeToParcel(dest, flags);
      dest.writeString(text);
   }
}
