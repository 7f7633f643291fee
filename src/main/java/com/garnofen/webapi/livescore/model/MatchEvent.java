/*
 * One match event, such as a goal, a card or a substitution, parsed by Gson from short JSON keys,
 * which also builds the text shown for it. getStatusText returns either the player name with the
 * team name or, for substitutions, the styled two-line text from getSubstitionText. Both of them
 * first replace null incoming and outgoing player names with empty strings, which changes the
 * object itself.
 */
package com.garnofen.webapi.livescore.model;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.livescore.model.enumerations.EventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

import java.io.Serializable;

public class MatchEvent extends ListEvent implements Serializable {

    @SerializedName("EID")
    private long eventId;
    @SerializedName("MID")
    private int matchId;
    @SerializedName("M")
    private String eventMinute;
    @SerializedName("T")
    private EventType eventType;
    @SerializedName("P")
    private String player;
    @SerializedName("TS")
    private TeamSideType teamSide;
    @SerializedName("POUT")
    private String playerOut;
    @SerializedName("PIN")
    private String playerIn;

    /**
     * Writes the empty strings back into the fields, so after any call to the text methods
     * getPlayerIn and getPlayerOut no longer return null.
     */
    private void initWithEmptyValue() {
        if (playerIn == null) {
            playerIn = "";
        }
        if (playerOut == null) {
            playerOut = "";
        }
    }

    public long getEventId() {
        return eventId;
    }

    /**
     * @return minute of the event. If a value is missing returns an empty String.
     */
    public String getEventMinute() {
        if (eventMinute != null && eventMinute.length() > 0) {
            return eventMinute;
        }
        return "";
    }

    /**
     * Raw get may return null value
     */
    public String getEventMinuteRaw() {
        return eventMinute;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getPlayer() {
        return player;
    }

    public String getPlayerIn() {
        return playerIn;
    }

    public String getPlayerOut() {
        return playerOut;
    }

    public CharSequence getStatusText(String home, String away) {

        initWithEmptyValue();

        // Any side other than HOME, including UNDEFINED or null, falls back to the away name.
        String teamNameString = teamSide == TeamSideType.HOME ? home : away;
        // For any other event type the text is the player, then " / ", then the team name; for an
        // event on the away side that is the player followed by " / " and the away name.
        return eventType == EventType.SUBSTITUTION ? getSubstitionText() : player + " / " + teamNameString;
    }

    public CharSequence getSubstitionText() {
        initWithEmptyValue();

        // The incoming player goes on the first line at 12 dip, and the outgoing player goes on
        // the second line at 9 dip in light grey. Each span covers its whole string and is
        // zero-length when the name was empty.
        SpannableString playerInS = new SpannableString(playerIn);
        playerInS.setSpan(new AbsoluteSizeSpan(12, true), 0, playerIn.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);


        SpannableString spPlayerOut = new SpannableString(playerOut);
        spPlayerOut.setSpan(new AbsoluteSizeSpan(9, true), 0, playerOut.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spPlayerOut.setSpan(new ForegroundColorSpan(Color.parseColor("#c2c2c2")), 0, playerOut.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);

        // TextUtils.concat keeps the spans of each part, so the sizes and colour survive the join;
        // concatenating them as plain Strings would drop them.
        return TextUtils.concat(
                playerInS, "\n",
                spPlayerOut);
    }

    public TeamSideType getTeamSide() {
        return teamSide;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventMinute(String eventMinute) {
        this.eventMinute = eventMinute;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayerIn(String playerIn) {
        this.playerIn = playerIn;
    }

    public void setPlayerOut(String playerOut) {
        this.playerOut = playerOut;
    }

    public void setTeamSide(TeamSideType teamSide) {
        this.teamSide = teamSide;
    }
}
