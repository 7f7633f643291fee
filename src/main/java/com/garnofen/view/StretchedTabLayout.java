/*
 * Tab layout that measures in scrollable, centered mode and then switches to fixed mode when the
 * tabs already fit. Each measure pass first resets mode and gravity, then sums the tab widths from
 * the last layout and chooses the final mode from that sum.
 */
package com.garnofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class StretchedTabLayout extends TabLayout {

    public StretchedTabLayout(Context context) {
        super(context);
        setTabMode(MODE_SCROLLABLE);
    }

    public StretchedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public StretchedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(MODE_SCROLLABLE);
    }

    /**
     * Computes the width of the first {@code numberOfTabs} tabs of this layout.
     *
     * @return the summed width of the tabs, or 0 if any of them has not been laid out yet.
     */

    private int measureTabsWidth(int numberOfTabs) {

        int output = 0;
        // Treats the first child as the strip that holds one view per tab.
        LinearLayout tabToolbar = (LinearLayout) getChildAt(0);

        for (int index = 0; index < numberOfTabs; ++index) {

            View tab = tabToolbar.getChildAt(index);

            int tabWidth = tab.getWidth();

            // A zero width means the tab has not been laid out yet, so no total is reported.
            if (tabWidth == 0) {

                return 0;
            }

            output += tabWidth;
        }

        return output;
    }

    private void updateTabMode() {

        int numberOfTabs = getTabCount();
        int containerWidth = getMeasuredWidth();
        int tabsWidth = measureTabsWidth(numberOfTabs);

        // With no usable widths, fixed mode is used without changing gravity. For example, tabs of
        // 120 and 150 pixels sum to 270: in a 300-pixel container they become fixed and fill the
        // width, while in a 250-pixel one they stay scrollable and centered.
        if (tabsWidth == 0)
            setTabMode(MODE_FIXED);
        else if (tabsWidth <= containerWidth) {
            setTabMode(MODE_FIXED);
            setTabGravity(GRAVITY_FILL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The reset puts mode and gravity back to scrollable and centered before each check.
        setTabGravity(GRAVITY_CENTER);
        setTabMode(MODE_SCROLLABLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateTabMode();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
