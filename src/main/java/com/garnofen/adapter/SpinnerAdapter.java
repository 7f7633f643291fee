/*
 * Serves a spinner whose items may be String, League or City objects, and draws rows only when the
 * context is a WelcomeActivity. Each such row is a fresh custom_spinner_item that shows the item's
 * text or name. A turquoise radio-button drawable marks the String at selectedTextIndex and the
 * City at selectedCityIndex. getItem and getItemId both return the position itself, not the
 * element.
 */
package com.garnofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.ui.taboutside.login.activities.WelcomeActivity;
import com.garnofen.webapi.member.model.City;
import com.garnofen.webapi.member.model.League;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

/**
 * Spinner icin gerekli adapter.
 *
 */
public class SpinnerAdapter extends BaseAdapter {

    /**
     * Context.
     */
    private Context context;

    /**
     * Liste.
     */
    private List<?> items;

    /**
     * Layout Inflater.
     */
    private static LayoutInflater inflater = null;

    /**
     * Şehir varsa index'i.
     */
    private int selectedCityIndex;
    /**
     * Index of the String item that gets the selected radio drawable.
     */
    private int selectedTextIndex;

    /**
     * Konstruktor.
     *
     * @param context       Baglamii.
     * @param items         Liste.
     */
    public SpinnerAdapter(Context context, List<?> items, int selectedIndex, int selectedCityIndex) {
        this.context = context;
        this.items = items;
        this.selectedCityIndex = selectedCityIndex;
        this.selectedTextIndex = selectedIndex;
        // The inflater is static, so each new adapter replaces the shared instance.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the list element, so callers must read items by index
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // For any other context, convertView is returned as it was passed in.
        if (context instanceof WelcomeActivity) {
            // A new row is inflated on every call with convertView ignored, so a selected drawable
            // never carries over to another position.
            vi = inflater.inflate(R.layout.custom_spinner_item, null);
            TextView text = (TextView) vi.findViewById(R.id.spinnerText);
            if (items.get(position) != null) {
                String spinnerText = null;

                if (items.get(position) instanceof String) {
                    spinnerText = (String) items.get(position);
                    if (selectedTextIndex == position) {
                        final int radioButtonId = R.drawable.login_selected_radiobutton_turq;
                        text.setCompoundDrawablesWithIntrinsicBounds(radioButtonId, 0, 0, 0);
                    }
                } else if (items.get(position) instanceof League) {
                    spinnerText = ((League) items.get(position)).getName();
                } else if (items.get(position) instanceof City) {
                    spinnerText = ((City) items.get(position)).getName();
                    if (selectedCityIndex == position) {
                        final int radioButtonId = R.drawable.login_selected_radiobutton_turq;
                        text.setCompoundDrawablesWithIntrinsicBounds(radioButtonId, 0, 0, 0);
                    }
                }

                // Items of other types, or names that are null, leave the layout's default text in
                // place.
                if (spinnerText != null) {
                    text.setText(spinnerText);
                }
            }
        }


        return vi;
    }
}
