/*
 * Fills a GridLayout with the header cells of a program page's outcome columns. Each call to
 * populate clears the grid and adds a cell for each outcome label, then blank cells up to the
 * column count, then a narrow cell inserted at index 0. When the cells wrap, it also adds a narrow
 * spacer at the start of each later row. The masks, column count and row count are fixed at
 * construction.
 */
package com.garnofen.ui.tabstack.program;

import android.view.Gravity;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import com.garnofen.ui.tabstack.program.model.ProgramOutcomeMask;
import com.garnofen.view.OutcomeView;
import com.garnofen.webapi.utils.DeviceHelper;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public class RateButtonUIOrganizer {

    private int columnCount;
    private int rowCount;
    private ArrayList<ProgramOutcomeMask> outcomeMasks;



    public RateButtonUIOrganizer(ArrayList<ProgramOutcomeMask> outcomeMasks, int columnCount, int rowCount) {
        this.outcomeMasks = outcomeMasks;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    /**
     * A weight of 1 with a width of 0 makes the label cells share the leftover row width equally,
     * while the spacer cells keep their fixed width.
     */
    private GridLayout.LayoutParams createOutcomeParams(Integer margin) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
        params.width = 0;
        params.rightMargin = margin;
        params.bottomMargin = DeviceHelper.dpToPx(5);
        params.setGravity(Gravity.FILL);
        return params;
    }


    public void populate(GridLayout rateGroupLayout, int groupsColumnCount) {
        // One extra column holds the narrow leading cell in front of the label columns.
        int totalColumn = columnCount + 1;

        rateGroupLayout.setColumnCount(totalColumn);
        rateGroupLayout.removeAllViews();
        rateGroupLayout.setRowCount(rowCount);

        int margin = rateGroupLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.distance_outcome_views);

        // Masks are read by index, so groupsColumnCount must not exceed the number of masks.
        for (int index = 0; index < groupsColumnCount; index++) {
            OutcomeView outcomeView = new OutcomeView(rateGroupLayout.getContext());
            GridLayout.LayoutParams outcomeParams = createOutcomeParams(margin);
            outcomeParams.setGravity(Gravity.FILL);
            outcomeView.setGravity(Gravity.CENTER);
            outcomeView.setLabel(outcomeMasks.get(index).getLabel());
            outcomeView.setLayoutParams(outcomeParams);
            rateGroupLayout.addView(outcomeView);
        }

        // Blank cells fill the row when there are fewer labels than columns. Example: columnCount
        // 3 and groupsColumnCount 2 add 3 - 2 = 1 blank, and the leading cell brings the total to
        // 4 children in 4 columns.
        if(groupsColumnCount < columnCount) {
            for(int index = 0; index<columnCount-groupsColumnCount; index++) {
                View outcomeView = new View(rateGroupLayout.getContext());
                GridLayout.LayoutParams outcomeParams = createOutcomeParams(margin);
                rateGroupLayout.addView(outcomeView, outcomeParams);
            }
        }

        // The leading cell gets a smaller label and padding but no label text, and it is placed
        // first through the index 0 in addView.
        OutcomeView outcomeView = new OutcomeView(rateGroupLayout.getContext());
        GridLayout.LayoutParams outcomeParams = createSpacerParams(margin);
        outcomeParams.setGravity(Gravity.FILL);
        outcomeParams.bottomMargin = DeviceHelper.dpToPx(5);
        outcomeView.setLabelSize(DeviceHelper.dpToPx(9));
        outcomeView.setLabelPadding(DeviceHelper.dpToPx(3));

        rateGroupLayout.addView(outcomeView, 0, outcomeParams);

        // Put an empty spacer in the first column of every following row
        if (rateGroupLayout.getChildCount() > rateGroupLayout.getColumnCount()) {
            for (int i = 1; i <= (int) ((Math.ceil((double) rateGroupLayout.getChildCount() / totalColumn)) - 1); i++) {
                outcomeParams = createSpacerParams(margin);
                View spaceView = new View(rateGroupLayout.getContext());
                rateGroupLayout.addView(spaceView, rateGroupLayout.getColumnCount() * i, outcomeParams);
            }
        }
    }

    /**
     * A weight of 0 and a fixed 26dp width keep the spacer column narrow, with the same margin on
     * both sides.
     */
    private GridLayout.LayoutParams createSpacerParams(Integer margin) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;


        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 0);
        params.width = DeviceHelper.dpToPx(26);
        return params;
    }


}
