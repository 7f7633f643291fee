/*
 * Shows the events of a SporTotoEvent coupon, one row per event, with teams, date, time, result
 * and up to four outcome columns. onBindViewHolder stores the event in currentEvent, and bindEvent
 * works from it. It normalises the result and draws it, fills the first column from the event, and
 * fills the next three from the primary, secondary and tertiary lists at the same position.
 * setOutcomesText colours each column by comparing its text with the result. Tapping a result
 * taken from broadage data opens a dialog with the resmi_sonuc_degildir message.
 */
package com.garnofen.ui.taboutside.sportoto.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.LengthUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.sportoto.model.SporTotoEvent;
import com.garnofen.webapi.sportoto.model.SporTotoOutcome;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponDetailAdapter extends RecyclerView.Adapter<CouponDetailAdapter.ViewHolder> {

    /**
     * events sets the row count. The other three lists are read only by position alongside it, so
     * when non-empty they must hold at least as many entries as events, or get(position) throws.
     */
    private List<SporTotoEvent> events = new ArrayList<>();
    private List<SporTotoEvent> primaryEvents = new ArrayList<>();
    private List<SporTotoEvent> secondaryEvents = new ArrayList<>();
    private List<SporTotoEvent> tertiaryEvents = new ArrayList<>();

    /**
     * Holds the event being bound. bindEvent and setOutcomesText read it instead of a parameter,
     * and the result click listener keeps the event taken at bind time.
     */
    public SporTotoEvent currentEvent;
    public Activity activity;

    /**
     * Both formats use the Turkish locale, so the shown month name is Turkish.
     */
    private SimpleDateFormat inputDateFormat;
    private SimpleDateFormat outputDateFormat;

    public CouponDetailAdapter(List<SporTotoEvent> events, Activity activity) {
        this.events = events;
        this.activity = activity;
        inputDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
        outputDateFormat = new SimpleDateFormat("dd MMM", new Locale("tr", "TR"));
    }

    /**
     * Shown only while the activity is not finishing; the single button just cancels the dialog.
     */
    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.resmi_sonuc_degildir)).setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        if (!activity.isFinishing())
            alert.show();
    }

    public void setSecondaryEvents(List<SporTotoEvent> secondaryEvents) {
        this.secondaryEvents = secondaryEvents;
    }

    public void setTertiaryEvents(List<SporTotoEvent> tertiaryEvents) {
        this.tertiaryEvents = tertiaryEvents;
    }

    /**
     * Returns null only for an empty list; otherwise position must exist in it.
     */
    public SporTotoEvent getPrimaryEvent(int position) {
        return primaryEvents.isEmpty() ? null : primaryEvents.get(position);
    }

    public SporTotoEvent getSecondaryEvent(int position) {
        return EmptyUtils.isEmptyCollection(secondaryEvents) ? null : secondaryEvents.get(position);
    }

    public SporTotoEvent getTertiaryEvent(int position) {
        return EmptyUtils.isEmptyCollection(tertiaryEvents) ? null : tertiaryEvents.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        currentEvent = events.get(position);
        if (currentEvent != null)
            bindEvent(holder, position);
    }

    @Override
    public CouponDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kupon_yap_detay_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    /**
     * Appends a single red "*" after the result text to mark results that come from broadage data.
     */
    private void setTextWithAsterisk(TextView view, String sonuc) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("*");
        ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
        ssb.append(sonuc);
        ssb.append(ss1);
        view.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    private void bindEvent(ViewHolder holder, int position) {
        // A name without " - " is shown whole rather than split on a bare dash.
        String[] teams = currentEvent.getName().split(" - ");
        if (teams.length > 1)
            holder.matchView.setText(teams[0] + "\n" + teams[1]);
        else
            holder.matchView.setText(currentEvent.getName());

        // An empty date or time clears the view, so a recycled row does not keep the previous
        // event's text.
        if (!TextUtils.isEmpty(currentEvent.getEventDate()))
            holder.dateView.setText(formatDate(currentEvent.getEventDate()));
        else
            holder.dateView.setText("");

        if (!TextUtils.isEmpty(currentEvent.getEventTime()))
            holder.timeView.setText(currentEvent.getEventTime());
        else
            holder.timeView.setText("");

        // The result is rewritten on the event itself. It takes the first non-blank of result,
        // broadage ordinary result and broadage current result, with every 0 turned into X, or "-"
        // when all three are blank. Example: 0 becomes X, and 1 stays 1. Later binds find result
        // already set and never consult the broadage fields again.
        if (EmptyUtils.isNotNullOrBlank(currentEvent.getResult()))
            currentEvent.setResult(currentEvent.getResult().replaceAll("0", "X"));
        else if (EmptyUtils.isNotNullOrBlank(currentEvent.getBroadageOrdinaryResult()))// broadage odinaryResult
            currentEvent.setResult(currentEvent.getBroadageOrdinaryResult().replaceAll("0", "X"));
        else if (EmptyUtils.isNotNullOrBlank(currentEvent.getBroadageCurrentResult()))//broadageCurrentResult
            currentEvent.setResult(currentEvent.getBroadageCurrentResult().replaceAll("0", "X"));
        else
            currentEvent.setResult("-");

        if (currentEvent.getBroadageResult())
            setTextWithAsterisk(holder.resultView, currentEvent.getResult());
        else
            holder.resultView.setText(currentEvent.getResult());

        setOutcomesText(holder.outcome1View, currentEvent.getOutcomes());

        // The columns are nested: the secondary list is consulted only when a primary entry
        // exists, and the tertiary only when both do. A column with no entry keeps its text
        // unchanged.
        if (getPrimaryEvent(position) != null) {
            setOutcomesText(holder.outcome2View, getPrimaryEvent(position).getOutcomes());

            if (getSecondaryEvent(position) != null) {
                setOutcomesText(holder.outcome3View, getSecondaryEvent(position).getOutcomes());

                if (getTertiaryEvent(position) != null)
                    setOutcomesText(holder.outcome4View, getTertiaryEvent(position).getOutcomes());
            }
        }

        final SporTotoEvent boundEvent = currentEvent;
        holder.resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boundEvent.getBroadageResult())
                    showResultDialog();
            }
        });
    }

    /**
     * Joins the outcome names with slashes, upper-cases them in the Turkish locale and strips the
     * trailing slash; names 1 and x give 1/X. An empty list gives an empty string. The colour uses
     * currentEvent's result for every column, so currentEvent must be the row's event when this
     * runs.
     */
    private void setOutcomesText(TextView view, List<SporTotoOutcome> outcomes) {
        StringBuilder builder = new StringBuilder();
        if (EmptyUtils.isNotEmptyCollection(outcomes))
            for (SporTotoOutcome outcome : outcomes) {
                builder.append(outcome.getName());
                builder.append("/");
            }
        view.setText(builder.toString().toUpperCase(GarnofenTool.turkishLocale).replaceFirst("/$", ""));

        String outcome = view.getText().toString();
        // A one-character result other than "-" gives 0xff14892c when the column text contains it
        // and 0xffbb1818 when it does not; any other result gives 0xff204e57. Example: result X
        // against 1/X gives 0xff14892c, and result 2 against 1/X gives 0xffbb1818.
        int color = (LengthUtils.length(currentEvent.getResult()) == 1 && !currentEvent.getResult().equalsIgnoreCase("-")) ?
                ((outcome.contains(currentEvent.getResult())) ?
                        0xff14892c : 0xffbb1818)
                :
                0xff204e57;
        view.setTextColor(color);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView matchView;
        public TextView dateView;
        public TextView timeView;
        public TextView resultView;
        public TextView outcome1View;
        public TextView outcome2View;
        public TextView outcome3View;
        public TextView outcome4View;

        public ViewHolder(View itemView) {
            super(itemView);

            matchView = (TextView) itemView.findViewById(R.id.karsilasma);
            dateView = (TextView) itemView.findViewById(R.id.tarih);
            timeView = (TextView) itemView.findViewById(R.id.saat);
            resultView = (TextView) itemView.findViewById(R.id.sonuc);
            resultView.setVisibility(View.VISIBLE);

            outcome1View = (TextView) itemView.findViewById(R.id.a);
            outcome2View = (TextView) itemView.findViewById(R.id.b);
            outcome3View = (TextView) itemView.findViewById(R.id.c);
            outcome4View = (TextView) itemView.findViewById(R.id.d);
        }
    }

    /**
     * Replaces only the event list. The primary, secondary and tertiary lists stay as they are and
     * are still matched to the new events by position.
     */
    public void updateEvents(List<SporTotoEvent> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    public void setPrimaryEvents(List<SporTotoEvent> primaryEvents) {
        this.primaryEvents = primaryEvents;
    }

    /**
     * Turns dd.MM.yyyy into day plus Turkish short month; an unparsable date returns an empty
     * string instead of throwing.
     */
    private String formatDate(String date) {
        try {
            Date inputDate = inputDateFormat.parse(date);
            return outputDateFormat.format(inputDate);
        } catch (Exception e) {
            return "";
        }
    }

}
