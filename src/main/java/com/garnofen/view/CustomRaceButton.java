package com.garnofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.garnofen.ui.taboutside.atyarisi.OnGetRaceListener;
import com.ixdevel.garnofen.android.store.R;

/**
 * One race number of the horse racing screen's race strip. Its text is the race number; a tap
 * reports that number to the listener, and the selected race is drawn highlighted.
 */
public class CustomRaceButton extends AppCompatButton implements View.OnClickListener {

    private OnGetRaceListener getRaceListener;

    public CustomRaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        setSelection(false);
    }

    public void setGetRaceListener(OnGetRaceListener getRaceListener) {
        this.getRaceListener = getRaceListener;
    }

    public void setSelection(boolean selected) {
        setSelected(selected);
        setBackgroundResource(selected ? R.drawable.race_button_selected : R.drawable.race_button);
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.black));
    }

    @Override
    public void onClick(View v) {
        if (getRaceListener != null) {
            getRaceListener.onRaceSelected(Integer.parseInt(getText().toString()));
        }
    }
}
