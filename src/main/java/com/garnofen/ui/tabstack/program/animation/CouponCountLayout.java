/*
 * Shows a coupon count and header inside a tab, colouring both from the tab's selected state and
 * from whether the shared coupon holds events, and pulsing a background view when the count
 * changes. The constructor inflates the layout and caches its views. setSelectedTextColor stores
 * the state that setCount later reuses, so setCount colours by the last state passed in, or by 0
 * before any call.
 */
package com.garnofen.ui.tabstack.program.animation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.ixdevel.garnofen.android.store.R;

public class CouponCountLayout extends RelativeLayout {

    private TextView countView;
    private TextView headerView;
    private View backgroundView;
    /**
     * count is the last value shown and starts at 0; selectedState is the last value passed to
     * setSelectedTextColor.
     */
    private int count, selectedState;


    public CouponCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views to this layout, so the findViewById calls below search them.
        inflater.inflate(R.layout.n6_tab_kupon, this, true);


        countView = (TextView) findViewById(R.id.mac_count);

        headerView = (TextView) findViewById(R.id.mac_header);

        backgroundView = findViewById(R.id.background_view);


    }


    // state 2 is the selected tab
    public void setSelectedTextColor(int selectedHeader) {
        if(selectedHeader != 2){
            // When not selected, the colour depends on the singleton coupon: one or more events
            // gives the blue resource colour, and none gives the fixed parsed colour.
            if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size()>0) {
                countView.setTextColor(getResources().getColor(R.color.blue_dianne));
                headerView.setTextColor(getResources().getColor(R.color.blue_dianne));
            } else {
                countView.setTextColor(Color.parseColor("#95a7ac"));
                headerView.setTextColor(Color.parseColor("#95a7ac"));

            }
        }else{
            countView.setTextColor(getResources().getColor(R.color.white));
            headerView.setTextColor(getResources().getColor(R.color.white));
        }
        // Stored so that setCount can reapply the same colours later.
        selectedState = selectedHeader;
    }



    public void setCount(int count, boolean show) {
        if(show){
            setSelectedTextColor(selectedState);
            if(selectedState != 2) {
                // Compares with the previous count: going from 3 to 2 plays the unselected pulse,
                // going from 2 to 3 plays the other pulse, and an equal count plays nothing. No
                // pulse runs while the tab is selected.
                if (this.count > count) {
                    PulseAnimatorUnselected pulseAnimator = new PulseAnimatorUnselected();
                    pulseAnimator.setTarget(backgroundView);
                    pulseAnimator.start();
                } else if (this.count < count) {
                    PulseAnimator pulseAnimator = new PulseAnimator();
                    pulseAnimator.setTarget(backgroundView);
                    pulseAnimator.start();
                }

            }
        }

        // The text is only set when the value differs, so a first call with 0 leaves whatever text
        // the layout already holds.
        if(this.count != count){
            countView.setText(String.valueOf(count));
        }

        this.count = count;
    }



}
