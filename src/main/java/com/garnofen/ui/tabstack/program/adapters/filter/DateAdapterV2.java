/*
 * Filter list whose items are date strings in day.month.year form. Binding parses each string with
 * a Turkish-locale format, shows it re-formatted by DateUtils, and checks the row when the raw
 * string is in the selected list. setSelectedItems replaces the selection and redraws every row.
 */
package com.garnofen.ui.tabstack.program.adapters.filter;

import android.content.Context;

import com.garnofen.ui.tabstack.program.adapters.filter.holders.FilterHolder;
import com.garnofen.utils.DateUtils;
import com.garnofen.utils.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class DateAdapterV2 extends BaseFilterAdapterV2<String> {
    //<editor-fold desc="Members">
    private SimpleDateFormat dateFormat;
    //</editor-fold>

    public DateAdapterV2(Context context, ArrayList<String> items, ArrayList<String> selectedItems) {
        super(context, items, selectedItems);
        // The pattern has to match how the item strings are written, or parse throws
        // ParseException for every row.
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));

    }

    @Override
    protected void bindFilterHolder(FilterHolder holder, int position) {
        if (!EmptyUtils.isEmpty(items)) {
            String item = items.get(position);
            if (item != null) {
                try {
                    // getTime turns the parsed Date into epoch milliseconds for
                    // DateUtils.formatDate.
                    holder.textView.setText(DateUtils.formatDate(dateFormat.parse(item).getTime()));
                    // Selection is matched on the raw item string, not on the displayed text, so
                    // the selected list must hold strings in the same form as the items.
                    holder.textView.setChecked(!EmptyUtils.isEmpty(selectedItems) && selectedItems.contains(item));
                } catch (ParseException e) {
                    // A string that does not parse is only logged, and the holder keeps whatever
                    // text and check state it had before.
                    Timber.d(e);
                }
            }
        }
    }

    /**
     * The new list replaces the old one outright, and notifyDataSetChanged rebinds all rows so
     * their check marks follow it.
     */
    public void setSelectedItems(ArrayList<String> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

}
