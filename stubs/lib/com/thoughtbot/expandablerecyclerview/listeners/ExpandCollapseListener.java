/*
 * Stand-in for thoughtbot's expandable RecyclerView library for androidx (the served 1.0 is built on
 * the old support library): only the members the app calls, written from its callers.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

/**
 * Told which flat range of child rows appeared or disappeared.
 */
public interface ExpandCollapseListener {
    void onGroupExpanded(int positionStart, int itemCount);

    void onGroupCollapsed(int positionStart, int itemCount);
}
