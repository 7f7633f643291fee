/*
 * Lists SporTotoProgram rows whose three check boxes edit each program's flags in place.
 * onBindViewHolder fills a row through bindRow, then attachListeners installs handlers. Each
 * handler reads the program back from its box's tag, writes the new checked state into flagOne,
 * flagTwo or flagThree, and reports the program to the OnRowListener. The adapter holds the
 * caller's list by reference, so flag changes show up in that same list.
 */
package com.garnofen.ui.taboutside.sportoto.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.helper.UtilTime;
import com.garnofen.webapi.sportoto.model.SporTotoProgram;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ViewHolder> {

    private List<SporTotoProgram> programs;

    /**
     * Optional; notifyRowChanged skips the callback when it is null.
     */
    OnRowListener rowListener;

    public ColumnAdapter(List<SporTotoProgram> programs, OnRowListener rowListener) {
        this.programs = programs;
        this.rowListener = rowListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Null entries are skipped and bind nothing.
        SporTotoProgram program = programs.get(position);
        if (program != null) {
            bindRow(holder, program);
            attachListeners(holder);
        }
    }

    @Override
    public ColumnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sportoto_kupon_yap_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return programs != null ? programs.size() : 0;
    }

    /**
     * Tags are set before the setChecked calls below. A recycled holder still carries the previous
     * binding's listeners at that point, and those listeners read the tag. Any change they fire is
     * therefore written into this new program, with the same state it was just given, and reported
     * once more.
     */
    private void bindRow(ViewHolder holder, SporTotoProgram program) {
        holder.homeWinCheckBox.setTag(program);
        holder.awayWinCheckBox.setTag(program);
        holder.drawCheckBox.setTag(program);

        // Concatenating with an empty string turns the match number into text.
        holder.numberView.setText(program.getMatchNo() + "");
        // The event date arrives as dd.MM.yyyy and is shown as day plus short month name.
        holder.dateView.setText(UtilTime.convertDateFormat(program.getEventDate(), "dd.MM.yyyy", "dd MMM"));
        holder.timeView.setText(program.getEventTime());

        try {
            // Example: "A - B" splits into two parts and shows A above B. "A-B" has no spaced
            // dash, so it is split on the bare dash instead. A name with no dash leaves one part,
            // teams[1] throws, and the catch shows the whole name.
            String[] teams = program.getName().split(" - ");
            if(teams.length == 1)
                teams =  program.getName().split("-");

            holder.homeTeamView.setText(teams[0] + "\n" + teams[1]);

        } catch (Exception e) {
            holder.homeTeamView.setText(program.getName());
        }
        // The homeWin box mirrors flagOne, the awayWin box flagTwo and the draw box flagThree; the
        // holder finds awayWin at R.id.iki and draw at R.id.berabere.
        holder.homeWinCheckBox.setChecked(program.isFlagOne());
        holder.awayWinCheckBox.setChecked(program.isFlagTwo());
        holder.drawCheckBox.setChecked(program.isFlagThree());
    }

    /**
     * Listeners are replaced on every bind, so each box keeps exactly one. They read
     * buttonView.isChecked rather than the isChecked argument; both carry the new state.
     */
    private void attachListeners(final ViewHolder holder) {

        holder.homeWinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SporTotoProgram program = (SporTotoProgram) holder.homeWinCheckBox.getTag();
                program.setFlagOne(buttonView.isChecked());

                notifyRowChanged(program);
            }
        });

        holder.awayWinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SporTotoProgram program = (SporTotoProgram) holder.awayWinCheckBox.getTag();
                program.setFlagTwo(buttonView.isChecked());

                notifyRowChanged(program);
            }
        });

        holder.drawCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SporTotoProgram program = (SporTotoProgram) holder.drawCheckBox.getTag();
                program.setFlagThree(buttonView.isChecked());

                notifyRowChanged(program);
            }
        });
    }

    private void notifyRowChanged(SporTotoProgram program) {
        if (rowListener != null)
            rowListener.onRowChanged(program);
    }

    /**
     * Called after each flag change with the program that was just updated.
     */
    public interface OnRowListener {
        void onRowChanged(SporTotoProgram program);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView dateView;
        public TextView timeView;
        public TextView homeTeamView;
        public CheckBox homeWinCheckBox;
        public CheckBox awayWinCheckBox;
        public CheckBox drawCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            numberView = (TextView) itemView.findViewById(R.id.sira);
            dateView = (TextView) itemView.findViewById(R.id.tarih);
            timeView = (TextView) itemView.findViewById(R.id.saat);
            homeTeamView = (TextView) itemView.findViewById(R.id.ilk_takim);
            homeWinCheckBox = (CheckBox) itemView.findViewById(R.id.bir);
            drawCheckBox = (CheckBox) itemView.findViewById(R.id.berabere);
            awayWinCheckBox = (CheckBox) itemView.findViewById(R.id.iki);
        }
    }
}
