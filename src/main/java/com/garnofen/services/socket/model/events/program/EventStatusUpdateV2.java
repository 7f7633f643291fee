package com.garnofen.services.socket.model.events.program;

import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;

import java.util.HashMap;

/**
 * Event status socket message: the changed program events keyed by event code.
 */
public class EventStatusUpdateV2 extends HashMap<String, ProgramEventV2> {
}
