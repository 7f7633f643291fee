/*
 * Binds messages to rows of the given layout, showing each title trimmed and each date formatted
 * by UtilTime. It keeps its own reference to the message list and overrides getCount, treating a
 * null list as zero rows, and getItem to read from that list. getView stores the row's message in
 * currentMessage before bindMessage reads it, so the two must run in that order.
 */
package com.garnofen.ui.taboutside.myaccount.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnofen.helper.UtilTime;
import com.garnofen.webapi.account.model.Message;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MesajlarAdapter extends ArrayAdapter<Message> {
    public Activity activity;
    private int layoutResId;
    private List<Message> messages;
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;
    Message currentMessage;

    public MesajlarAdapter(final Activity activity, final int layoutResourceId, final List<Message> messages) {
        super(activity, layoutResourceId, messages);

        this.activity = activity;
        this.layoutResId = layoutResourceId;
        this.messages = messages;

        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void initHolder(View row, ViewHolder holder) {
        holder.title = (TextView) row.findViewById(R.id.title);
        holder.description = (TextView) row.findViewById(R.id.description);
        row.setTag(holder);
    }

    @Override
    public int getCount() {
        return this.messages == null ? 0 : this.messages.size();
    }

    public static class ViewHolder {
        public TextView title;
        public TextView description;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        currentMessage = getItem(position);

        ViewHolder holder;
        if (null == row) {

            // New rows get a ViewHolder stored as their tag, and recycled rows reuse theirs, so
            // the view lookups run once per row view.
            row = this.inflater.inflate(this.layoutResId, null);
            holder = new ViewHolder();

            initHolder(row, holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        bindMessage(holder);

        return row;
    }

    @Override
    public Message getItem(int position) {
        return this.messages.get(position);
    }

    private void bindMessage(ViewHolder holder) {
        // A null title shows as empty text.
        holder.title.setText(currentMessage.getTitle() != null ? currentMessage.getTitle().trim() : "");
        holder.description.setText(UtilTime.formatDateMinutes(currentMessage.getDate()));
    }
}
