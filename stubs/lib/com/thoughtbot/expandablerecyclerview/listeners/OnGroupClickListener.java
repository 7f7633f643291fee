/*
 * Stand-in for thoughtbot's expandable RecyclerView library for androidx (the served 1.0 is built on
 * the old support library): only the members the app calls, written from its callers.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /**
     * Returns true when the clicked group was expanded, and so is collapsed by the click.
     */
    boolean onGroupClick(int flatPos);
}
