/*
 * Filter list of leagues. Each row shows the league name with its count in parentheses, and is
 * checked when the league's code is in the selected list. setSelectedItems swaps the selection and
 * redraws all rows.
 */
package com.garnofen.ui.tabstack.program.adapters.filter;

import android.content.Context;

import com.garnofen.ui.tabstack.program.adapters.filter.holders.FilterHolder;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2;

import java.util.ArrayList;

public class LeagueAdapterV2 extends BaseFilterAdapterV2<LeagueV2> {

    public LeagueAdapterV2(Context context, ArrayList<LeagueV2> items, ArrayList<String> selectedItems) {
        super(context, items, selectedItems);
    }

    @Override
    protected void bindFilterHolder(FilterHolder holder, int position) {
        if (!EmptyUtils.isEmpty(items)) {
            LeagueV2 item = items.get(position);
            if (item != null) {
                // Builds the label "name (count)", so a league named A with count 12 shows "A
                // (12)". Appending an empty string turns the number into text.
                holder.textView.setText(
                        item.getName()
                                .concat(" (")
                                .concat(item.getCount() + "")
                                .concat(")"));
                // Membership is tested on getCode, not the name, so the selection list holds
                // league codes.
                holder.textView.setChecked(!EmptyUtils.isEmpty(selectedItems)
                        && selectedItems.contains(item.getCode()));
            }
        }
    }

    public void setSelectedItems(ArrayList<String> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

}
