/*
 * Holds play percentages as a three-level tree: the event id, then its markets by market id, then
 * each market's outcomes by outcome id. The getters return the lists themselves, so callers read
 * and change the same instances.
 */
package com.garnofen.ui.tabstack.program.model;

import java.util.ArrayList;

/**
 * Play percentages of the outcomes of one event, by market.
 */
public class OutcomePercentage {
    private long eventId;
    private ArrayList<Market> markets = new ArrayList<>();

    public long eventId() {
        return eventId;
    }

    public ArrayList<Market> markets() {
        return markets;
    }

    public static class Market {
        private long marketId;
        private ArrayList<Outcome> outcomes = new ArrayList<>();

        public long marketId() {
            return marketId;
        }

        public ArrayList<Outcome> outcomes() {
            return outcomes;
        }
    }

    public static class Outcome {
        private long outcomeId;
        /**
         * Boxed, so an outcome may carry no percentage; unboxing a null into a double would throw.
         */
        private Double percentage;

        public long outcomeId() {
            return outcomeId;
        }

        public Double percentage() {
            return percentage;
        }
    }
}
