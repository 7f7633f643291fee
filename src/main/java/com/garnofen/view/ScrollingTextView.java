/*
 * Marquee text view that lets the superclass see only focus gains, never losses, both for the
 * view's own focus and for window focus.
 */
package com.garnofen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that always reports itself as focused, so that marquee scrolling keeps running.
 */
public class ScrollingTextView extends AppCompatTextView {

  public ScrollingTextView(Context context) {
    super(context);
  }

  public ScrollingTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean isFocused() {
    return true;
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

    // A lost focus never reaches the superclass, so the marquee is not stopped by it.
    if (gainFocus)
      super.onFocusChanged(true, direction, previouslyFocusedRect);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {

    // Losing window focus is likewise dropped, and a gain is always passed on as true.
    if (hasWindowFocus)
      super.onWindowFocusChanged(true);
  }
}
