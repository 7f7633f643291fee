package com.garnofen.services.socket.model.events.program;

import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Odds-change socket message: changed odds keyed by event code, then market id, then outcome id.
 */
public class EventOddsChangedV2 extends HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>> {
}
