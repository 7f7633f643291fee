/*
 * Process-wide singleton holding navigation hints that screens share: the selected EventType, a
 * one-shot numeric id, a reset flag and top and bottom visibility flags. Only getInstance is
 * synchronized. The getters and setters read and write plain fields.
 */
package com.garnofen.ui.tabstack.program.managers;

import android.text.TextUtils;

import com.garnofen.webapi.iddaa.model.bulten.EventType;

public class NavigationManager {
    private static NavigationManager instance;

    private EventType eventType;
    private String pendingId;

    /**
     * Public and changed directly by callers; nothing in this class reads or clears it.
     */
    public boolean shouldReset = false;

    private boolean topVisible = false;
    private boolean bottomVisible = false;

    private NavigationManager() {
    }

    public static synchronized NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }

    public EventType getEventType() {
        return eventType;
    }

    /**
     * Read-once: returns the stored id and clears it to "", so a second call returns "" until
     * setPendingId runs again. If setPendingId has never run, the first call returns null.
     */
    public String takePendingId() {
        String value = pendingId;
        pendingId = "";
        return value;
    }

    public boolean isTopVisible() {
        return topVisible;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setPendingId(String pendingId) {
        // Keeps only non-empty all-digit strings. For example, "4521" is stored, while "45a1", ""
        // or null clear the id to "".
        if (!TextUtils.isEmpty(pendingId) && TextUtils.isDigitsOnly(pendingId)) {
            this.pendingId = pendingId;
        } else {
            this.pendingId = "";
        }
    }

    public void setBottomVisible(boolean bottomVisible) {
        this.bottomVisible = bottomVisible;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }
}
