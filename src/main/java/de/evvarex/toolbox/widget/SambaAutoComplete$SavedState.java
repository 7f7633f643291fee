/*
 * Keeps a view's selection bounds and cursor position across state saving, layered on the base
 * view state. The three ints are written in the order selectionStart, selectionEnd,
 * cursorPosition, and read back in that same order. Reordering either side would swap the values
 * on restore.
 */
package de.evvarex.toolbox.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SambaAutoComplete$SavedState extends View.BaseSavedState
{
   public static final Parcelable.Creator<SambaAutoComplete$SavedState> CREATOR = new Parcelable.Creator<SambaAutoComplete$SavedState>()
   {
      @Override
      public SambaAutoComplete$SavedState createFromParcel(Parcel in)
      {
         return new SambaAutoComplete$SavedState(in);
      }

      @Override
      public SambaAutoComplete$SavedState[] newArray(int size)
      {
         return new SambaAutoComplete$SavedState[size];
      }
   };

   int selectionStart;
   int selectionEnd;
   int cursorPosition;

   public SambaAutoComplete$SavedState(Parcel source)
   {
      super(source);
      // The reads must follow the base state and match the write order in writeToParcel exactly.
      selectionStart = source.readInt();
      selectionEnd = source.readInt();
      cursorPosition = source.readInt();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      super.writeToParcel(dest, flags);
      dest.writeInt(selectionStart);
      dest.writeInt(selectionEnd);
      dest.writeInt(cursorPosition);
   }
}
