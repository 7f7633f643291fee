/*
 * A list group that also exposes the column count. The base class keeps that count private, so
 * this class stores its own copies of it and of the expanded flag. Equality and hash code follow
 * the title alone.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import android.os.Parcelable;

import com.google.common.base.Objects;

import java.util.ArrayList;

public class ItemGroup extends AbstractItemGroup {
    private final boolean expanded;
    private final Integer columnCount;

    public ItemGroup(String title, ArrayList<Parcelable> items, boolean expanded, Integer columnCount) {
        super(title, items, expanded, columnCount);
        this.expanded = expanded;
        this.columnCount = columnCount;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    /**
     * Equality uses only the title. Two groups with the same title are equal even when their
     * items, expanded flag or column count differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing exact classes rather than using instanceof means an ItemGroup never equals an
        // instance of a subclass, even one with the same title.
        if (obj == null || ItemGroup.class != obj.getClass())
            return false;
        ItemGroup other = (ItemGroup) obj;
        return Objects.equal(getTitle(), other.getTitle());
    }

    @Override
    public int hashCode() {
        // Uses the title only, matching equals, so equal groups always hash alike in sets and
        // maps.
        return Objects.hashCode(getTitle());
    }
}
