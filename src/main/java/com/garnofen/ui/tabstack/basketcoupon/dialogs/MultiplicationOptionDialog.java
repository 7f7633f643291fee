/*
 * Option-list variant of the spinner dialog. The base class reads the list and scroll position
 * from the arguments, and a tap passes the chosen string to onOptionItemSelected and closes the
 * dialog.
 */
package com.garnofen.ui.tabstack.basketcoupon.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Dialog for option spinners
 */
public class MultiplicationOptionDialog extends BasketSpinnerDialog {

    /**
     * Both values go into the arguments under the keys BasketSpinnerDialog.onCreate reads back.
     */
    public static MultiplicationOptionDialog newInstance(ArrayList<String> multiplyArray,
                                                         int scrollPosition) {
        MultiplicationOptionDialog multipleCouponDialog = new MultiplicationOptionDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("multiply_array", multiplyArray);
        bundle.putInt("scroll_position", scrollPosition);
        multipleCouponDialog.setArguments(bundle);
        return multipleCouponDialog;
    }

    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            // The adapter's position indexes the same list the base class handed to it, so it maps
            // straight to the tapped string.
            listener.onOptionItemSelected(items.get(position));
            dismiss();
        }
    }
}
