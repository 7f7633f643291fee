package com.garnofen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.ixdevel.garnofen.android.store.R;

/**
 * Toggle button that can look disabled while it still takes clicks: the screens use it for a
 * switch whose first tap asks for a confirmation. The look comes from the state_clickable_disabled
 * drawable state; callers call refreshDrawableState after changing the flag.
 */
public class ClickableDisabledToggleButton extends AppCompatToggleButton {

    private static final int[] CLICKABLE_DISABLED_STATE = new int[] { R.attr.state_clickable_disabled };

    private boolean clickableDisabled;

    public ClickableDisabledToggleButton(Context context) {
        super(context);
    }

    public ClickableDisabledToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableDisabledToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isClickableDisabled() {
        return clickableDisabled;
    }

    public void setClickableDisabled(boolean clickableDisabled) {
        this.clickableDisabled = clickableDisabled;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (clickableDisabled) {
            mergeDrawableStates(drawableState, CLICKABLE_DISABLED_STATE);
        }
        return drawableState;
    }
}
