package com.garnofen.ui.tabstack.program.model;

import java.util.ArrayList;

/**
 * A bulletin response (full, delta or live): the bulletin itself and its extras, which carry
 * broadcasts, events with editor comments and renamed events, markets and outcomes.
 */
public class GarnofenBultenModel {
    private BultenModel bultenModel = new BultenModel();
    private Extras extras = new Extras();

    public BultenModel bultenModel() {
        return bultenModel;
    }

    public Extras extras() {
        return extras;
    }

    public static class Extras {
        private ArrayList<GarnofenBroadcast> broadcasts = new ArrayList<>();
        private ArrayList<Integer> editorCommentIds = new ArrayList<>();
        private ArrayList<Name> names = new ArrayList<>();

        public ArrayList<GarnofenBroadcast> broadcasts() {
            return broadcasts;
        }

        public ArrayList<Integer> editorCommentIds() {
            return editorCommentIds;
        }

        public ArrayList<Name> names() {
            return names;
        }
    }

    /**
     * A new name for an event (name), its teams (homeName, awayName), a special market (marketId,
     * name) or one of its outcomes (marketId, outcomeId, name), as category says.
     */
    public static class Name {
        private String eventId;
        private GarnofenNameCategory category;
        private String name;
        private String homeName;
        private String awayName;
        private String marketId;
        private String outcomeId;

        public String eventId() {
            return eventId;
        }

        public GarnofenNameCategory category() {
            return category;
        }

        public String name() {
            return name;
        }

        public String homeName() {
            return homeName;
        }

        public String awayName() {
            return awayName;
        }

        public String marketId() {
            return marketId;
        }

        public String outcomeId() {
            return outcomeId;
        }
    }
}
