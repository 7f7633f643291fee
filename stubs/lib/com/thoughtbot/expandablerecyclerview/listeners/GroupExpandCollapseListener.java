/*
 * Stand-in for thoughtbot's expandable RecyclerView library for androidx (the served 1.0 is built on
 * the old support library): only the members the app calls, written from its callers.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
