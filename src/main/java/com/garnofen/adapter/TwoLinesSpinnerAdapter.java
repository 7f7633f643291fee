/*
 * Spinner adapter over withdraw request items, where each two_lines_item row shows the bank name
 * as title and the IBAN as subtitle. Rows are reused through a SpinnerViewHolder kept as the view
 * tag. Each bind resets the background to white, then turns it gray when the row's bank id equals
 * the selected item's bank id. getItem and getItemId return the position, not the element.
 */
package com.garnofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.webapi.account.model.MemberBankAccount;
import com.garnofen.webapi.account.model.WithdrawRequestModelItem;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

/**
 * Spinner icin gerekli adapter.
 *
 */
public class TwoLinesSpinnerAdapter extends BaseAdapter {

    static class SpinnerViewHolder {
        TextView title;
        TextView subtitle;

    }

    /**
     * Context.
     */
    private Context context;

    /**
     * Liste.
     */
    private ArrayList<WithdrawRequestModelItem> items;

    /**
     * The item whose bank is highlighted. It may be null, in which case no row is highlighted.
     */
    private WithdrawRequestModelItem selectedItem;

    /**
     * Layout Inflater.
     */
    private static LayoutInflater inflater = null;

    /**
     * Konstruktor.
     *
     * @param context Baglamii.
     * @param items   Liste.
     */
    public TwoLinesSpinnerAdapter(Context context, ArrayList<WithdrawRequestModelItem> items, WithdrawRequestModelItem selectedItem) {
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
        // The static inflater is replaced each time an adapter is constructed.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void initHolder(View v, SpinnerViewHolder holder) {
        holder.title = (TextView) v.findViewById(R.id.textView);
        holder.subtitle = (TextView) v.findViewById(R.id.subTextView);
        v.setTag(holder);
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        SpinnerViewHolder holder = null;
        if (vi == null) {
            vi = inflater.inflate(R.layout.two_lines_item, null);
            holder = new SpinnerViewHolder();
            initHolder(vi, holder);
        } else {
            holder = (SpinnerViewHolder) vi.getTag();
        }
        // White is set first because a recycled view may still be gray from a previously
        // highlighted row.
        vi.setBackgroundColor(context.getResources().getColor(R.color.white));
        WithdrawRequestModelItem withdrawRequestModelItem = items.get(position);
        if (withdrawRequestModelItem != null) {
            // This compares bank ids, not accounts. Two accounts at the same bank therefore both
            // turn gray when either one is selected.
            if (selectedItem != null && selectedItem.getBankAccount() != null
                    && withdrawRequestModelItem.getBankAccount() != null
                    && selectedItem.getBankAccount().getBank().getId() == withdrawRequestModelItem.getBankAccount().getBank().getId()) {
                vi.setBackgroundColor(context.getResources().getColor(R.color.gray_4));
            }
            MemberBankAccount account = withdrawRequestModelItem.getBankAccount();
            if (account != null) {
                holder.title.setText(account.getBank().getName());
                holder.subtitle.setText(account.getIban());
            } else {
                holder.title.setText("");
                holder.subtitle.setText("");
            }
        }
        return vi;
    }
}
