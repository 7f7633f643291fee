package com.garnofen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

/**
 * Toggle button for a screen that keeps the state in the button's selected flag (the profile's
 * follow button): it shows textOn while selected and textOff otherwise, and a tap leaves the
 * state to the screen's click listener.
 */
public class SelectedToggleButton extends AppCompatToggleButton {

    public SelectedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
    }
}
