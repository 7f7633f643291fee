package com.garnofen.services.socket.model.events;

import com.garnofen.webapi.livescore.model.ListEvent;

/**
 * Cancels the pending possible goal of the match with this message's bid.
 */
public class EventGoalCancel extends ListEvent {

    public EventGoalCancel() {
    }
}
