package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket;

import java.util.ArrayList;
import java.util.Map;

public class SpecialItemGroup extends AbstractItemGroup {
    private final boolean expanded;
    private final Integer index;
    private Map<String, SpecialMarket> specialMarkets;

    public SpecialItemGroup(String title, Map<String, SpecialMarket> specialMarkets,
                            boolean expanded, Integer index) {
        // The map's values become the group's items in the map's iteration order, and the map is
        // kept for keyed lookup. A null map throws here.
        super(title, new ArrayList<>(specialMarkets.values()), expanded, index);
        this.specialMarkets = specialMarkets;
        this.expanded = expanded;
        this.index = index;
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
        return index;
    }

    public Map<String, SpecialMarket> getSpecialMarkets() {
        return specialMarkets;
    }
}
