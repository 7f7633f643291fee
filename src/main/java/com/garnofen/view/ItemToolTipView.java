/*
 * A full-screen overlay that holds a tooltip text. The constructor inflates it, binds tvContent,
 * and adds it to the window's content frame. It then places the text next to the anchor view's
 * screen position. Any tap on the overlay removes it from the window.
 */
package com.garnofen.view;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.garnofen.android.store.R;

public class ItemToolTipView extends FrameLayout {
    /**
     * Package-private so the binding class can assign it; it is null until ButterKnife.bind runs.
     */
    TextView tvContent;
    private View anchor;

    public ItemToolTipView(Context context, Window window, View anchor) {
        super(context);
        this.anchor = anchor;
        showTooltip(context, window);
    }

    private void showTooltip(Context context, Window window) {
        LayoutInflater.from(context).inflate(R.layout.tool_tip_layout, this, true);
        // Must run before any use of tvContent, including the setters below.
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout decorView = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
        decorView.addView(this);
        // The overlay fills the window, so a tap anywhere removes the tooltip.
        setOnClickListener((v) -> decorView.removeView(this));
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        // Place the tooltip left of the anchor, vertically centred on its top edge
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Right edge meets the anchor's left edge; an anchor at x 500 with a 200-wide text
            // gives x 300.
            tvContent.setX(left - tvContent.getWidth());
            // The half height uses integer division, so a height of 41 gives 20 before the
            // subtraction.
            tvContent.setY((float) top - tvContent.getHeight() / 2);
        });
    }

    public void setContent(String text) {
        tvContent.setText(text);
    }

    public void setMaxWidth(int maxWidth) {
        tvContent.setMaxWidth(maxWidth);
    }

    public void setContent(Spanned text) {
        tvContent.setText(text);
    }
}
