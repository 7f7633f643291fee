package com.garnofen.ui.tabstack.listeners;

import com.garnofen.webapi.iddaa.model.bulten.EventType;

/**
 * Requests to the tab host: open an event's live bet, clear a tab's stack, or switch to a tab.
 */
public interface TabListener {
    void openLiveEvent(String eventCode, EventType eventType);

    void clearTabStack(int tabStackId);

    void switchToTab(int tabStackId);
}
