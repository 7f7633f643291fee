package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

/**
 * Base for list groups that also carry an expanded flag and a column count, next to the title and
 * items passed to ExpandableGroup.
 */
public abstract class AbstractItemGroup extends ExpandableGroup<Parcelable> {
    private final boolean expanded;
    private final Integer columnCount;


    public AbstractItemGroup(String title, ArrayList<Parcelable> items, boolean expanded, Integer columnCount) {
        super(title, items);
        this.expanded = expanded;
        this.columnCount = columnCount;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public boolean isExpanded() {
        return expanded;
    }

}
