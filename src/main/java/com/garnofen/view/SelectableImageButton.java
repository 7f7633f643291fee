/*
 * Image button that keeps its own selected flag, reads its starting value from XML attributes, and
 * adds the custom selected attribute to its drawable state while set. Calls to setSelected store
 * the flag and refresh the drawable state, so state-list drawables switch with the flag.
 */
package com.garnofen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixdevel.garnofen.android.store.R;

public class SelectableImageButton extends AppCompatImageButton {

  /**
   * The single extra state merged into the drawable state while selected.
   */
  private static final int[] selectedStates = new int[] { R.attr.selected };
  private boolean selected = false;

  public SelectableImageButton(Context context) {
    super(context);
    loadAttributes(null);
  }

  public SelectableImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(attrs);
  }

  public SelectableImageButton(Context context, AttributeSet attrs, int defaultStyle) {
    super(context, attrs, defaultStyle);
    loadAttributes(attrs);
  }

  private void loadAttributes(AttributeSet attributeSet) {

    TypedArray a = getContext().obtainStyledAttributes(attributeSet, com.ixdevel.garnofen.android.R.styleable.SelectableImageButton);
    // Without attrs or the attribute, the button starts unselected.
    selected = a.getBoolean(R.styleable.SelectableImageButton_selected, false);
    a.recycle();
  }

  @Override
  public boolean isSelected() {
    return this.selected;
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Asks for one more slot than requested so the merged selected state has room.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (selected) {
      mergeDrawableStates(drawableState, selectedStates);
    }
    return drawableState;
  }

  @Override
  public void setSelected(boolean selectedState) {
    this.selected = selectedState;
    // Rebuilds the drawable state through onCreateDrawableState, which reads the flag just stored.
    refreshDrawableState();
  }

  @Override
  public void setEnabled(boolean enabled) {

    super.setEnabled(enabled);
  }
}
