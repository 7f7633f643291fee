/*
 * A date picker dialog that opens nineteen years before today, allows no date later than eighteen
 * years before today, and reports the picked date to the hosting activity. newInstance stores an
 * optional preset day, month and year in the arguments, onCreate copies them into fields, and
 * onCreateDialog shows that preset instead of the default when all three are set. onDateSet
 * formats the picked date and passes it to the DatePickerCallback that onAttach takes from the
 * activity and onDetach clears.
 */
package com.garnofen.ui.taboutside.login.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * -1 means no preset, and onCreateDialog uses the preset only when none of the three fields is
     * -1. The month is zero-based, as in Calendar.
     */
    private int selectedDay = -1;
    private int selectedMonth = -1 ;
    private int selectedYear = -1 ;

    DatePickerCallback callback;

    private DatePickerDialog datePickerDialog;

    public static DatePickerFragment newInstance(int day, int month,int year) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt("day", day);
        args.putInt("month", month);
        args.putInt("year", year);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null) {
            selectedDay = args.getInt("day", -1);
            selectedMonth = args.getInt("month", -1);
            selectedYear = args.getInt("year", -1);
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default to today's date nineteen years back
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR)-19;
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(new WrappedContext(getActivity()), this, year, month, day);

        if (Build.VERSION.SDK_INT > 13) {
            // Users must be at least 18 years old
            c.add(Calendar.YEAR, -18);
            // The earlier subtraction changed only the local year value, so c still holds today
            // and this sets the limit to today minus 18 years. On 10 March of year Y, the latest
            // date that can be picked is 10 March of Y-18.
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }

        if(-1 != selectedDay && -1 != selectedMonth && -1 != selectedYear) {
            datePickerDialog.updateDate(selectedYear, selectedMonth, selectedDay);
        } else {
            datePickerDialog.updateDate(year, month, day);
        }

        return datePickerDialog;
    }

    /**
     * Reads the date from the picker view rather than from the parameters, and replaces a year of
     * 1900 with the current year minus 18. The string is day.month.year with the month made
     * one-based, so day 5, month 2 and year 2000 give "5.3.2000". The callback still receives the
     * zero-based month.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        selectedDay = view.getDayOfMonth();
        selectedMonth = view.getMonth();
        selectedYear = view.getYear();
        if(selectedYear==1900){
            selectedYear = Calendar.getInstance().get(Calendar.YEAR)-18;
        }
        String selectedDate = selectedDay+"."+(selectedMonth+1)+"."+selectedYear;

        if(null != callback) {
            callback.onDateChosen(selectedDate, selectedDay, selectedMonth, selectedYear);
        }

    }

    public interface DatePickerCallback {
        void onDateChosen(String selectedDate, int selectedDay, int selectedMonth, int selectedYear);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Only an activity that implements DatePickerCallback is registered. Otherwise
            // callback stays null and onDateSet reports to no one.
            if(activity instanceof DatePickerCallback) {
                callback = (DatePickerCallback) activity;
            }
        } catch (Exception ex) {
        }

    }
}
