/*
 * Feeds a spinner with a fixed list of six sort choices. Each choice pairs a label with an order
 * direction and an order type from SharingFilterDTO. The adapter keeps its own selected index. The
 * drop-down uses that index to style the selected row differently. The closed spinner always
 * renders the selected choice with a sort icon, and shows a generic sort text while the first
 * choice is selected. Callers change the selection through setSelectedPosition, which refreshes
 * the views.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnofen.ui.tabstack.kupondas.sharing.SharingFilterDTO;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public class SortSpinnerAdapter extends ArrayAdapter<SortSpinnerAdapter.Item> {

    /**
     * Static, so every adapter instance shares this one list. The entry order fixes the positions
     * that selectedPosition and callers use. The two rate entries differ only in their order
     * direction (ASC versus DESC).
     */
    private static final ArrayList<Item> items = new ArrayList<Item>() {{
        add(new Item("Güncel", SharingFilterDTO.FeedOrder.DESC, SharingFilterDTO.FeedOrderType.UPDATE));
        add(new Item("Maç", SharingFilterDTO.FeedOrder.DESC, SharingFilterDTO.FeedOrderType.MATCH));
        add(new Item("Oran (Artan)", SharingFilterDTO.FeedOrder.ASC, SharingFilterDTO.FeedOrderType.RATE));
        add(new Item("Oran (Azalan)", SharingFilterDTO.FeedOrder.DESC, SharingFilterDTO.FeedOrderType.RATE));
        add(new Item("Kupon Tutarı", SharingFilterDTO.FeedOrder.DESC, SharingFilterDTO.FeedOrderType.COUPON_AMOUNT));
        add(new Item("Oynanma", SharingFilterDTO.FeedOrder.DESC, SharingFilterDTO.FeedOrderType.PLAYED));
    }};
    /**
     * Starts at 0, so a new adapter treats the first choice as selected and the closed spinner
     * shows the generic sort text.
     */
    private int selectedPosition = 0;

    SortSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    /**
     * Scales by display density and adds 0.5 before truncating, which rounds to the nearest pixel;
     * for example, 13 dp at density 1.5 gives 19.5 + 0.5 = 20 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Without this, the drop-down styling and the closed label would keep showing the old
        // selection until the next redraw.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast only succeeds when the drop-down layout inflates an AppCompatTextView; any
        // other view type throws ClassCastException.
        AppCompatTextView textView = (AppCompatTextView) super.getDropDownView(position, convertView, parent);
        textView.setPadding(dpToPx(10), dpToPx(13), dpToPx(10), dpToPx(13));
        // Both branches set a style because a recycled convertView may still carry the other
        // appearance.
        if(position == selectedPosition){
            textView.setTextAppearance(getContext(),R.style.AppTheme_FilterItemSelectedText);
        } else {
            textView.setTextAppearance(getContext(),R.style.AppTheme_FilterItemText);
        }
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds selectedPosition instead of the position argument, so the closed spinner shows
        // this adapter's tracked choice.
        TextView textView = (TextView) super.getView(selectedPosition, convertView, parent);
        textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(),R.drawable.sort_icon),null,null,null);
        // Raw pixels, unlike the density-scaled padding used for drop-down rows.
        textView.setCompoundDrawablePadding(24);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextAppearance(getContext(),R.style.AppTheme_FilterText);
        // The first choice shows the R.string.sort text in place of its own label.
        if(selectedPosition == 0){
            textView.setText(R.string.sort);
        }
        return textView;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * ArrayAdapter shows each item through toString, so the label is what appears in both the
     * closed spinner and the drop-down rows.
     */
    public static class Item {

        private String label;
        private SharingFilterDTO.FeedOrder order;
        private SharingFilterDTO.FeedOrderType orderType;

        public Item(String label, SharingFilterDTO.FeedOrder order, SharingFilterDTO.FeedOrderType orderType) {
            this.label = label;
            this.order = order;
            this.orderType = orderType;
        }

        public SharingFilterDTO.FeedOrder getOrder() {
            return order;
        }

        public SharingFilterDTO.FeedOrderType getOrderType() {
            return orderType;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
