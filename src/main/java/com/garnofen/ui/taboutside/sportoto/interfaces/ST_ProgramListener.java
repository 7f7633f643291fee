package com.garnofen.ui.taboutside.sportoto.interfaces;

import com.garnofen.webapi.sportoto.model.SporTotoProgram;

import java.util.List;

/**
 * Implemented by the sportoto host to follow the four coupon columns: which are complete or half
 * filled, the marked programs of each, and whether the current column has content.
 */
public interface ST_ProgramListener {
    /**
     * isMatchesChecked: every row of the column is marked; isColumnMissing: some but not all are.
     */
    void setColumnSelection(boolean isMatchesChecked, int columnId, boolean isColumnMissing);

    void setProgramList(int columnId, List<SporTotoProgram> newPrograms);

    void setHandleVisibility(boolean visible);
}
