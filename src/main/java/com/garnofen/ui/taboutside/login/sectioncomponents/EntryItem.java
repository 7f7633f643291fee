package com.garnofen.ui.taboutside.login.sectioncomponents;

/**
 * Selectable row of EntryAdapter: the shown title and the id sent when it is picked.
 */
public class EntryItem implements Item {

    public final String title;
    public final String id;

    public EntryItem(String title, String id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
