package com.garnofen.ui.tabstack.basketcoupon.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Dialog for multiplication spinners
 */
public class MultipleCouponDialog extends BasketSpinnerDialog {

    /**
     * Both values go into the arguments under the keys BasketSpinnerDialog.onCreate reads back.
     */
    public static MultipleCouponDialog newInstance(ArrayList<String> multiplyArray,
                                                   int scrollPosition) {
        MultipleCouponDialog multipleCouponDialog = new MultipleCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("multiply_array", multiplyArray);
        bundle.putInt("scroll_position", scrollPosition);
        multipleCouponDialog.setArguments(bundle);
        return multipleCouponDialog;
    }

    @Override
    public void onItemClick(int position) {
        // With no listener set, the click is ignored and the dialog stays open.
        if (listener != null) {
            listener.onCouponItemSelected(items.get(position));
            dismiss();
        }
    }
}
