/*
 * Stand-in for thoughtbot's expandable RecyclerView library for androidx (no registry serves it):
 * only the members the app calls, written from its callers.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /**
     * Returns true when the clicked group was expanded, and so is collapsed by the click.
     */
    boolean onGroupClick(int flatPos);
}
