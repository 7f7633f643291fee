package com.garnofen.ui.tabstack.basketcoupon.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.customDialog.BaseDialogFragment;
import com.garnofen.ui.tabstack.basketcoupon.adapters.BasketSpinnerDialogAdapter;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

/**
 * Base for the list dialogs. Subclasses supply newInstance and choose which listener callback a
 * tapped item reaches.
 */
public abstract class BasketSpinnerDialog extends BaseDialogFragment implements BasketSpinnerDialogAdapter.OnItemClickListener {
    public static final String TAG = BasketSpinnerDialog.class.getSimpleName();
    protected ArrayList<String> items;
    protected BasketSpinnerListener listener;
    protected int scrollPosition;

    /**
     * Sets the listener notified on multiplication and option item selection.
     *
     * @param listener listener for the selected item
     */

    public void setListener(BasketSpinnerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.multiplyRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items come from the arguments read in onCreate(). If they are absent, items stay null and the
        // adapter shows no rows.
        recyclerView.setAdapter(new BasketSpinnerDialogAdapter(getContext(), items, this));
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys must match the ones the subclasses' newInstance writes. A missing scroll
            // key reads as 0.
            items = getArguments().getStringArrayList("multiply_array");
            scrollPosition = getArguments().getInt("scroll_position");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_multiply;
    }

    public interface BasketSpinnerListener {

        /**
         * Called when multiplication clicked
         * @param multiplication multiplication text
         */

        void onCouponItemSelected(String multiplication);

        /**
         * Called when option item clicked
         * @param optionItem option item text
         */

        void onOptionItemSelected(String optionItem);
    }

}
