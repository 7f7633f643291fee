package com.garnofen.ui.tabstack.listeners;

import com.garnofen.webapi.iddaa.model.bulten.EventType;

/**
 * Callbacks from the tab stack: selection carries an id and event type, while opening and closing
 * carry the stack id.
 */
public interface TabListener {
    void onTabSelected(String id, EventType eventType);

    void onTabOpened(int tabStackId);

    void onTabClosed(int tabStackId);
}
