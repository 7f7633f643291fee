/*
 * Renders a list that mixes section headers with selectable entries and marks one entry as chosen
 * with a radio-style drawable. Item.isSection decides each row's kind, and the chosen position is
 * fixed when the adapter is built.
 */
package com.garnofen.ui.taboutside.login.sectioncomponents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class EntryAdapter extends ArrayAdapter<Item> {

	private LayoutInflater inflater;
	private List<Item> items;
	private int selectedPosition;

	public EntryAdapter(Context context, List<Item> items, int selectedPosition) {
		// Passes resource id 0 because getView inflates its own layout for each row kind.
		super(context, 0, items);
		this.items = items;
		this.selectedPosition = selectedPosition;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Item i = items.get(position);
		// For a null item, no row is inflated and convertView is returned as it was passed in.
		if (i != null) {
			if (i.isSection()) {
				SectionItem si = (SectionItem) i;

				convertView = inflater
						.inflate(R.layout.football_row_title, null);
				// Clearing the click listeners and the long-clickable flag leaves header rows with
				// no click handling of their own.
				convertView.setOnClickListener(null);
				convertView.setOnLongClickListener(null);
				convertView.setLongClickable(false);

				final TextView tvSectionTitle = (TextView) convertView
						.findViewById(R.id.title);

				tvSectionTitle.setText(si.getTitle());
			} else {
				EntryItem ei = (EntryItem) i;

				convertView = inflater.inflate(R.layout.custom_spinner_item,
						null);
				TextView tvSpinnerText = (TextView) convertView
						.findViewById(R.id.spinnerText);

				// Positions include header rows, so selectedPosition must be an index into items,
				// not a count of entries only.
				if (selectedPosition == position) {

					tvSpinnerText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.login_selected_radiobutton_turq, 0, 0, 0);
				} else {
					tvSpinnerText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.checkbox_unchecked, 0, 0, 0);
				}

				tvSpinnerText.setText(ei.title);
			}

		}

		return convertView;
	}

}
