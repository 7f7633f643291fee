/*
 * Builds a list group from a map of special markets keyed by string. The map's values are copied
 * into a new list, in the map's iteration order, and become the group's items, while the map
 * itself is kept for lookup by key. A null map throws NullPointerException in the constructor.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket;

import java.util.ArrayList;
import java.util.Map;

public class SpecialItemGroup extends AbstractItemGroup {
    private final boolean expanded;
    private final Integer columnCount;
    private Map<String, SpecialMarket> specialMarkets;

    public SpecialItemGroup(String title, Map<String, SpecialMarket> specialMarkets,
                            boolean expanded, Integer columnCount) {
        super(title, new ArrayList<>(specialMarkets.values()), expanded, columnCount);
        this.specialMarkets = specialMarkets;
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

    public Map<String, SpecialMarket> getSpecialMarkets() {
        return specialMarkets;
    }
}
