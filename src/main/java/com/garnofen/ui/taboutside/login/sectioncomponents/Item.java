package com.garnofen.ui.taboutside.login.sectioncomponents;

/**
 * A row of EntryAdapter: a section header or a selectable entry.
 */
public interface Item {

    boolean isSection();
}
