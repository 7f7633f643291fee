package com.garnofen.services.socket.model.events.program;

import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket;

import java.util.HashMap;

/**
 * Market status socket message: for each event code, its changed markets keyed by market id. Each
 * market becomes an outcome group or a special market depending on its market type id.
 */
public class EventMarketStatusUpdate extends HashMap<String, HashMap<String, BaseOutcomeGroupAndSpecialMarket>> {
}
