/*
 * RecyclerView decoration that leaves a fixed pixel gap below each item.
 */
package com.garnofen.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

  private final int spacing;

  public VerticalSpaceItemDecoration(int spacingPx) {
    spacing = spacingPx;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Every item gets the gap, the last one too, and the other sides are left unset.
    outRect.bottom = spacing;
  }
}
