/*
 * Stand-in for thoughtbot's expandable RecyclerView library for androidx (the served 1.0 is built on
 * the old support library): only the members the app calls, written from its callers.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * The groups and their expanded flags, seen as one flat list in which every group row is followed
 * by its children while it is expanded.
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private boolean isExpanded(int groupIndex) {
        return expandedGroupIndexes != null && groupIndex < expandedGroupIndexes.length
                && expandedGroupIndexes[groupIndex];
    }

    public int numberOfVisibleItemsInGroup(int groupIndex) {
        return isExpanded(groupIndex) ? groups.get(groupIndex).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = numberOfVisibleItemsInGroup(i);
            if (remaining == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPos);
            } else if (remaining < count) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, remaining - 1, flatPos);
            }
            remaining -= count;
        }
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPos);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition listPosition) {
        return groups.get(listPosition.groupPos);
    }

    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        int flatPos = 0;
        for (int i = 0; i < listPosition.groupPos; i++) {
            flatPos += numberOfVisibleItemsInGroup(i);
        }
        return flatPos;
    }

    public int getFlattenedChildIndex(int groupIndex, int childIndex) {
        int flatPos = 0;
        for (int i = 0; i < groupIndex; i++) {
            flatPos += numberOfVisibleItemsInGroup(i);
        }
        return flatPos + childIndex + 1;
    }
}
