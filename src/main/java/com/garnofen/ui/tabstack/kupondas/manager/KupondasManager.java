/*
 * Holds shared state for the feature in one lazily created instance: the current feed detail, the
 * member profile, a pending profile change and two flags, each set through plain setters. It also
 * builds badge images that repeat a cup bitmap once per counted win, and caches them by win count.
 * getBadgeDrawable checks the cache first and calls createBadgeDrawable only on a miss. A non-null
 * result is stored, so later calls with the same count return the same drawable object whatever
 * Context is passed. ProfileChange is a small value holder for a profile id and two flags.
 */
package com.garnofen.ui.tabstack.kupondas.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.garnofen.webapi.kupondas.model.MemberProfileModel;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.ixdevel.garnofen.android.store.R;

import java.util.HashMap;

@Instrumented
public class KupondasManager {

    private MemberProfileModel memberProfile;

    /**
     * Created on the first getBadgeDrawable call and keyed by winCount. Nothing in this class
     * removes entries, so each distinct count keeps its bitmap alive.
     */
    private HashMap<Integer, BitmapDrawable> badgeCache;

    public FeedDetail feedDetail;

    public ProfileChange profileChange;

    public boolean notified;

    private boolean active;

    private static KupondasManager instance;

    public KupondasManager(){

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards. The public
     * constructor still allows separate instances that do not share this state.
     */
    public static KupondasManager getInstance(){
        if(instance == null)
            instance = new KupondasManager();
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


    public ProfileChange getProfileChange() {
        return profileChange;
    }


    public void setFeedDetail(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }

    public FeedDetail getFeedDetail() {
        return feedDetail;
    }

    public void setMemberProfile(MemberProfileModel memberProfile) {
        this.memberProfile = memberProfile;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    /**
     * Returns null when there is no Context or Resources. Otherwise it decodes one cup bitmap,
     * draws count copies of it side by side into a new ARGB_4444 bitmap of the cup's height, and
     * wraps the result in a drawable.
     */
    private synchronized BitmapDrawable createBadgeDrawable(Context context, int winCount){
        if(context == null || context.getResources() == null){
            return null;
        }

        int margins = context.getResources().getDimensionPixelSize(R.dimen.cup_margins);
        Bitmap cup;
        int count;
        // Counts 6 to 10 use R.drawable.gumuskupa with count = winCount % 6 + 1, so 6 gives 1 cup
        // and 10 gives 5. Every other count uses R.drawable.altinkupa with winCount % 10, so 3
        // gives 3, 15 gives 5 and 20 gives 0 cups.
        if(winCount > 5 && winCount < 11){
            count = winCount % 6 + 1;
            cup = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.gumuskupa);
        }else {
            count = winCount % 10;
            cup = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.altinkupa);
        }

        // The bitmap is exactly wide enough for count cups with margins only between them, and at
        // least one pixel wide when there are no cups to draw.
        Bitmap cupWinsBitmap = Bitmap.createBitmap(Math.max(1, computeBadgeWidth(cup.getWidth(), count, margins)),
                cup.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(cupWinsBitmap);

        // Cup i starts at x = i * (cupWidth + margins); with width 40 and margin 8, the cups sit
        // at x = 0, 48 and 96.
        for(int i = 0; i < count; i++){
            canvas.drawBitmap(cup, cup.getWidth() * i + i * margins, 0, null);
        }

        // The source is recycled only after every draw, since drawBitmap has already copied its
        // pixels into cupWinsBitmap.
        cup.recycle();

        return new BitmapDrawable(context.getResources(), cupWinsBitmap);
    }

    public BitmapDrawable getBadgeDrawable(Context context, int winCount){
        if(badgeCache == null){
            badgeCache = new HashMap<>();
        }

        BitmapDrawable badgeDrawable = badgeCache.get(winCount);

        if(badgeDrawable == null){
            badgeDrawable = createBadgeDrawable(context, winCount);

            // A null result is not cached, so a later call with a valid Context can still build
            // and store the badge.
            if(badgeDrawable != null){
                badgeCache.put(winCount, badgeDrawable);
            }
        }

        return badgeDrawable;
    }

    public void setProfileChange(ProfileChange profileChange) {
        this.profileChange = profileChange;
    }

    /**
     * Width 40, count 3 and margin 8 give 40*3 + 2*8 = 136. A count of 0 gives -8, which the
     * caller raises to 1.
     */
    private int computeBadgeWidth(int cupWidth, int count, int margins){
        return cupWidth * count + (count - 1) * margins;
    }

    public static class ProfileChange {
        public String profileId;
        public boolean showDialog;
        public boolean reload = false;
        public ProfileChange(String profileId, boolean showDialog, boolean reload){
            this.profileId = profileId;
            this.showDialog = showDialog;
            this.reload = reload;
        }

        /**
         * Same as the three-argument constructor with reload = false.
         */
        public ProfileChange(String profileId, boolean showDialog){
            this.profileId = profileId;
            this.showDialog = showDialog;
            this.reload = false;
        }
    }
}
