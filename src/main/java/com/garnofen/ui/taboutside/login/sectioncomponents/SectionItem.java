package com.garnofen.ui.taboutside.login.sectioncomponents;

/**
 * Header row of EntryAdapter, showing a title only.
 */
public class SectionItem implements Item {

    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
