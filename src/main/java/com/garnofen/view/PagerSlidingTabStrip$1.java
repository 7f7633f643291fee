/*
 * A global-layout listener whose callback does nothing when a layout pass finishes.
 */
package com.garnofen.view;

import android.view.ViewTreeObserver;

class PagerSlidingTabStrip$1 implements ViewTreeObserver.OnGlobalLayoutListener {
   @Override
   public void onGlobalLayout() {
   }
}
