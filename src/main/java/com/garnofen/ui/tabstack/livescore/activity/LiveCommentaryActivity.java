/*
 * Shows live commentary for one match in a web view. initData sets the title and reads the match
 * from the "MATCH" intent extra, and getUrl builds the page address from that match. onResume logs
 * a screen view by sport. When no match was passed, getUrl returns null and no screen is tracked.
 */
package com.garnofen.ui.tabstack.livescore.activity;

import android.text.TextUtils;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.utils.BuildParameters;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

public class LiveCommentaryActivity extends BaseWebviewActivity {

    private LiveScoreMatch match;

    @Override
    protected String getUrl() {
        if (match != null)
            return BuildParameters.siteUrl + String.format("/Iddaa/Mac-Merkezi/%d/%d/%d?HibritView=true#matchId=%s ",
                    match.getDrawNo(), match.getCode(), match.getSportType().getValue(), match.getMatchId());
        return null;
    }

    @Override
    protected void initData() {
        setTitleText(-1, R.string.live_commentary_b);
        if (getIntent() != null)
            match = ((LiveScoreMatch) getIntent().getSerializableExtra("MATCH"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (match != null) {
            // Any sport type whose name is not FOOTBALL is logged under the basketball screen
            // name.
            if (TextUtils.equals(match.getSportType().toString(), "FOOTBALL"))
                AnalyticsUtil.trackScreen("CanliSonuclar-MacDetayi-CanliAnlatim-Futbol");
            else
                AnalyticsUtil.trackScreen("CanliSonuclar-MacDetayi-CanliAnlatim-Basketbol");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_commentary;
    }
}
