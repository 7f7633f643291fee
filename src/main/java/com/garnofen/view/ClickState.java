package com.garnofen.view;

import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup;
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.EventData;
import com.garnofen.webapi.iddaa.model.coupon.IddaaEventV2;

/**
 * The outcome that was last tapped on a live bet market list: its group, the market row (null for
 * special groups) and the coupon event that the tap added or removed.
 */
public class ClickState {
    private final AbstractItemGroup itemGroup;
    private final EventData eventData;
    private final IddaaEventV2 iddaaEvent;

    public ClickState(AbstractItemGroup itemGroup, EventData eventData, IddaaEventV2 iddaaEvent) {
        this.itemGroup = itemGroup;
        this.eventData = eventData;
        this.iddaaEvent = iddaaEvent;
    }

    public AbstractItemGroup getItemGroup() {
        return itemGroup;
    }

    public EventData getEventData() {
        return eventData;
    }

    public IddaaEventV2 getIddaaEvent() {
        return iddaaEvent;
    }
}
