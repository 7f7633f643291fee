/*
 * Callback through which a rate holder view reports taps on outcomes, variations, text, broadcasts
 * and events to its owner. Most calls carry the tapped item's position.
 */
package com.garnofen.ui.tabstack.program.views;

import android.view.View;

import com.garnofen.webapi.iddaa.model.bulten.BroadCast;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2;

public interface RateHolderCallbackV2 {
    void onOutcomeSelected(int itemPosition, ProgramOutcomeV2 programOutcome);

    void onVariationSelected(int itemPosition, int variationId);

    void onTextClicked(String text);

    void onBroadcastClicked(View anchorView, int itemPosition, BroadCast broadCast);

    void onEventClicked(ProgramEventV2 event);
}
