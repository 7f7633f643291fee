/*
 * Fills the rows of a Spor Toto coupon list with the match names, date, time and up to four
 * columns of 1/X/2 picks. Row count and row items come from programs, or, when that list is empty,
 * from the first non-empty column list, checked in the same order by getCount and getItem. Columns
 * 2 to 4 read their own lists at the row's index, and each setter swaps a list and calls
 * notifyDataSetChanged. getView stores the row's program in currentProgram before it calls
 * bindHolder, which reads that field instead of taking a parameter.
 */
package com.garnofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnofen.ui.taboutside.sportoto.SportotoActivityV2;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.sportoto.model.SporTotoProgram;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Kupon yap ekrani icin gerekli model islemleri.
 *
 */
public class KuponYapDetayAdapterV2 extends ArrayAdapter<SporTotoProgram> {

    /**
     * Layout Inflater.
     */
    private LayoutInflater inflater;

    /**
     * Parent activity.
     */
    public Activity activity;

    /**
     * Mac listesi.
     */
    private List<SporTotoProgram> programs;

    /**
     * The program of the row being bound. getView overwrites it on every call and bindHolder reads
     * it, so after a layout pass it holds the last row bound.
     */
    public SporTotoProgram currentProgram;

    /**
     * Parses the incoming event date in day.month.year form.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Formats the output as the day followed by the short month name in Turkish.
     */
    private SimpleDateFormat turkishFormat;

    /**
     * Kept as the row view's tag, so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView match;
        public TextView date;
        public TextView time;
        public TextView result;
        public TextView column1Text;
        public TextView column2Text;
        public TextView column3Text;
        public TextView column4Text;
    }


    /**
     * Each list is indexed like programs by row position and stays null until its setter runs.
     */
    private List<SporTotoProgram> column2Programs;
    private List<SporTotoProgram> column3Programs;
    private List<SporTotoProgram> column4Programs;

    public KuponYapDetayAdapterV2(Activity activity, int resource,
                                  List<SporTotoProgram> programs) {
        super(activity, resource, programs);
        this.activity = activity;
        this.programs = programs;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The Turkish locale makes the month abbreviations Turkish.
        Locale loc = new Locale("tr", "TR");
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", loc);
        turkishFormat = new SimpleDateFormat("dd MMM", loc);
    }

    private void initHolder(View v, ViewHolder holder) {
        holder.match = (TextView) v.findViewById(R.id.karsilasma);
        holder.date = (TextView) v.findViewById(R.id.tarih);
        holder.time = (TextView) v.findViewById(R.id.saat);
        holder.result = (TextView) v.findViewById(R.id.sonuc);
        // The result field is hidden on each newly inflated row and is never shown again here.
        holder.result.setVisibility(View.GONE);
        holder.column1Text = (TextView) v.findViewById(R.id.a);
        holder.column2Text = (TextView) v.findViewById(R.id.b);
        holder.column3Text = (TextView) v.findViewById(R.id.c);
        holder.column4Text = (TextView) v.findViewById(R.id.d);
        v.setTag(holder);
    }

    /**
     * Returns null when the list is null or empty. A position past its end throws.
     */
    public SporTotoProgram getColumn3Program(int position) {
        if (EmptyUtils.isEmptyCollection(column3Programs)) {
            return null;
        }
        return column3Programs.get(position);
    }

    public SporTotoProgram getColumn4Program(int position) {
        if (EmptyUtils.isEmptyCollection(column4Programs)) {
            return null;
        }
        return column4Programs.get(position);
    }

    public void setColumn4Programs(List<SporTotoProgram> column4Programs) {
        this.column4Programs = column4Programs;
        this.notifyDataSetChanged();
    }

    /**
     * The first non-empty list, checked in the order programs, column 2, column 3, column 4, sets the
     * count. getItem must keep the same order or it reads past the end of a shorter list.
     */
    @Override
    public int getCount() {
        if (!EmptyUtils.isEmptyCollection(programs)) {
            return programs.size();
        } else if (!EmptyUtils.isEmptyCollection(column2Programs)) {
            return column2Programs.size();
        } else if (!EmptyUtils.isEmptyCollection(column3Programs)) {
            return column3Programs.size();
        } else if (!EmptyUtils.isEmptyCollection(column4Programs)) {
            return column4Programs.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // This must run before bindHolder, which takes all column 1 data and the match name from
        // currentProgram.
        currentProgram = getItem(position);

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder attached.
        if (null == convertView) {
            view = inflater.inflate(R.layout.kupon_yap_detay_item, parent,
                    false);
            holder = new ViewHolder();
            initHolder(view, holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindHolder(position, holder);
        return view;
    }

    public void setColumn2Programs(List<SporTotoProgram> column2Programs) {
        this.column2Programs = column2Programs;
        notifyDataSetChanged();
    }

    public void setColumn3Programs(List<SporTotoProgram> column3Programs) {
        this.column3Programs = column3Programs;
        notifyDataSetChanged();
    }

    @Override
    public SporTotoProgram getItem(int position) {
        // Keeps the same list order as getCount, so a position below the count always exists in
        // the chosen list.
        if (!EmptyUtils.isEmptyCollection(programs)) {
            return programs.get(position);
        } else if (!EmptyUtils.isEmptyCollection(column2Programs)) {
            return column2Programs.get(position);
        } else if (!EmptyUtils.isEmptyCollection(column3Programs)) {
            return column3Programs.get(position);
        } else if (!EmptyUtils.isEmptyCollection(column4Programs)) {
            return column4Programs.get(position);
        } else {
            return null;
        }
    }

    public List<SporTotoProgram> getColumn4Programs() {
        return column4Programs;
    }

    public List<SporTotoProgram> getColumn2Programs() {
        return column2Programs;
    }

    public List<SporTotoProgram> getColumn3Programs() {
        return column3Programs;
    }


    /**
     * Column 1 comes from currentProgram. Columns 2 to 4 come from their own lists at the same
     * index. Each column is filled only while its static flag in
     * SportotoActivityV2 is set, otherwise it is cleared.
     */
    private void bindHolder(int index, ViewHolder holder) {
        if (!TextUtils.isEmpty(currentProgram.getName())) {
            // A name such as "A - B" splits into two lines, "A" and "B". A name without the
            // separator is shown whole, and any parts after the second are dropped.
            String[] teams = currentProgram.getName().split(" - ");
            if (teams.length > 1) {
                holder.match.setText(teams[0] + "\n" + teams[1]);
            } else {
                holder.match.setText(currentProgram.getName());
            }
        } else {
            holder.match.setText("");
        }
        // When the date cannot be parsed, formatDate returns an empty string.
        holder.date.setText(formatDate(currentProgram.getEventDate()));
        holder.time.setText(currentProgram.getEventTime());

        // These static flags decide per column whether picks are shown. When a flag is off, the
        // text is cleared so a recycled row keeps no old picks.
        if (SportotoActivityV2.column1Selected) {
            setBetText(holder.column1Text, currentProgram);
        } else {
            holder.column1Text.setText("");
        }
        if (SportotoActivityV2.column2Selected) {
            setBetText(holder.column2Text, getColumn2Program(index));
        } else {
            holder.column2Text.setText("");
        }
        if (SportotoActivityV2.column3Selected) {
            setBetText(holder.column3Text, getColumn3Program(index));
        } else {
            holder.column3Text.setText("");
        }
        if (SportotoActivityV2.column4Selected) {
            setBetText(holder.column4Text, getColumn4Program(index));
        } else {
            holder.column4Text.setText("");
        }
    }

    /**
     * Builds the picks in the order 1, X, 2, each followed by a slash, then strips the last slash.
     * For example, flags one and two give "1/2/", which becomes "1/2". A null program or no flags
     * gives an empty text.
     */
    private void setBetText(TextView textView, SporTotoProgram program) {
        StringBuilder builder = new StringBuilder();
        if (null != program) {
            if (program.isFlagOne())
                builder.append("1/");

            if (program.isFlagThree())
                builder.append("X/");

            if (program.isFlagTwo())
                builder.append("2/");
        }
        textView.setText(builder.toString().replaceFirst("/$", ""));
    }

    /**
     * Returns null when the column 2 list is null or empty. A position past its end throws.
     */
    public SporTotoProgram getColumn2Program(int position) {
        if (EmptyUtils.isEmptyCollection(column2Programs)) {
            return null;
        }
        return column2Programs.get(position);
    }

    public void setPrograms(List<SporTotoProgram> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    public List<SporTotoProgram> getPrograms() {
        return programs;
    }


    /**
     * Converts the day.month.year input to the short Turkish day-and-month form, returning an
     * empty string on ParseException.
     */
    private String formatDate(String input) {
        try {
            return turkishFormat.format(dateFormat.parse(input));
        } catch (ParseException e) {
            return "";
        }
    }
}
