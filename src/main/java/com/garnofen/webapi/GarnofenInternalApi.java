/*
 * Gives callers one access point to the app's backend service interfaces. Construction builds a
 * CoreApi first, then asks it for Retrofit instances and creates nine services at once. The other
 * six (announcement, member, mpi, settings, statistics, tjk) are created on their first getter
 * call and cached in their field. Every getter is synchronized on this object and follows the same
 * check, create, store, return pattern, so concurrent first calls create a service only once per
 * instance.
 */
package com.garnofen.webapi;

import com.garnofen.webapi.account.AccountApi;
import com.garnofen.webapi.announcement.AnnouncementApi;
import com.garnofen.webapi.broadcast.BroadcastApi;
import com.garnofen.webapi.comment.CommentApi;
import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.GWStageServiceApi;
import com.garnofen.webapi.iddaa.IddaaApi;
import com.garnofen.webapi.kupondas.KupondasApi;
import com.garnofen.webapi.livescore.LiveScoreApi;
import com.garnofen.webapi.member.MemberApi;
import com.garnofen.webapi.mpi.MpiApi;
import com.garnofen.webapi.notification.NotificationApi;
import com.garnofen.webapi.settings.SettingsApi;
import com.garnofen.webapi.sportoto.SporTotoApi;
import com.garnofen.webapi.statistics.StatisticsApi;
import com.garnofen.webapi.tjk.TjkApi;

/**
 * Holds one Retrofit service instance per backend API. All are built from a single CoreApi tied to
 * the device id given at construction.
 */
class GarnofenInternalApi {

    private AccountApi accountApi;
    private AnnouncementApi announcementApi;
    private BroadcastApi broadcastApi;
    private CommentApi commentApi;
    /**
     * Source of the three Retrofit instances used here; every create call goes through it, so it
     * must be assigned before any service.
     */
    private CoreApi coreApi;
    private GWStageServiceApi gwStageServiceApi;
    private IddaaApi iddaaApi;
    private KupondasApi kupondasApi;
    private LiveScoreApi liveScoreApi;
    private MemberApi memberApi;
    private MpiApi mpiApi;
    private NotificationApi notificationApi;
    private SettingsApi settingsApi;
    private SporTotoApi sporTotoApi;
    private StatisticsApi statisticsApi;
    private TjkApi tjkApi;

    /**
     * Eagerly builds nine services so their getters return the stored instance without creating
     * one.
     */
    public GarnofenInternalApi(final String udid) {
        // Must run first, because each following line reads coreApi and would throw
        // NullPointerException if it were still null.
        coreApi = new CoreApi(udid);
        iddaaApi = coreApi.getFactoryRetrofit().create(IddaaApi.class);
        // LiveScoreApi is the only service built from getGsonRetrofit(); its getter uses the same
        // one, so a change to the Retrofit choice must be made in both places.
        liveScoreApi = coreApi.getGsonRetrofit().create(LiveScoreApi.class);
        broadcastApi = coreApi.getFactoryRetrofit().create(BroadcastApi.class);
        kupondasApi = coreApi.getFactoryRetrofit().create(KupondasApi.class);
        commentApi = coreApi.getFactoryRetrofit().create(CommentApi.class);
        accountApi = coreApi.getFactoryRetrofit().create(AccountApi.class);
        sporTotoApi = coreApi.getFactoryRetrofit().create(SporTotoApi.class);
        notificationApi = coreApi.getFactoryRetrofit().create(NotificationApi.class);
        // GWStageServiceApi is the only service built from getPrimaryRetrofit(), and its getter
        // uses the same choice.
        gwStageServiceApi = coreApi.getPrimaryRetrofit().create(GWStageServiceApi.class);
    }

    /**
     * Synchronized so two threads reaching the null check together cannot each create and store an
     * AccountApi; the same holds for every getter below.
     */
    public synchronized AccountApi getAccountApi() {
        if (accountApi == null) {
            accountApi = coreApi.getFactoryRetrofit().create(AccountApi.class);
        }

        return accountApi;
    }

    /**
     * Not created in the constructor, so the first call here builds the service from the factory
     * Retrofit and later calls return that stored instance.
     */
    public synchronized AnnouncementApi getAnnouncementApi() {
        if (announcementApi == null) {
            announcementApi = coreApi.getFactoryRetrofit().create(AnnouncementApi.class);
        }

        return announcementApi;
    }

    public synchronized BroadcastApi getBroadcastApi() {
        if (broadcastApi == null) {
            broadcastApi = coreApi.getFactoryRetrofit().create(BroadcastApi.class);
        }

        return broadcastApi;
    }

    public synchronized CommentApi getCommentApi() {
        if (commentApi == null) {
            commentApi = coreApi.getFactoryRetrofit().create(CommentApi.class);
        }

        return commentApi;
    }

    public synchronized GWStageServiceApi getGWStageServiceApi() {
        if (gwStageServiceApi == null) {
            gwStageServiceApi = coreApi.getPrimaryRetrofit().create(GWStageServiceApi.class);
        }

        return gwStageServiceApi;
    }

    public synchronized IddaaApi getIddaaApi() {
        if (iddaaApi == null) {
            iddaaApi = coreApi.getFactoryRetrofit().create(IddaaApi.class);
        }

        return iddaaApi;
    }

    public synchronized KupondasApi getKupondasApi() {
        if (kupondasApi == null) {
            kupondasApi = coreApi.getFactoryRetrofit().create(KupondasApi.class);
        }

        return kupondasApi;
    }

    public synchronized LiveScoreApi getLiveScoreApi() {
        if (liveScoreApi == null) {
            liveScoreApi = coreApi.getGsonRetrofit().create(LiveScoreApi.class);
        }

        return liveScoreApi;
    }

    /**
     * Created lazily like AnnouncementApi; the constructor never touches MemberApi.
     */
    public synchronized MemberApi getMemberApi() {
        if (memberApi == null) {
            memberApi = coreApi.getFactoryRetrofit().create(MemberApi.class);
        }

        return memberApi;
    }

    public synchronized MpiApi getMpiApi() {
        if (mpiApi == null) {
            mpiApi = coreApi.getFactoryRetrofit().create(MpiApi.class);
        }

        return mpiApi;
    }

    public synchronized NotificationApi getNotificationApi() {
        if (notificationApi == null) {
            notificationApi = coreApi.getFactoryRetrofit().create(NotificationApi.class);
        }

        return notificationApi;
    }

    public synchronized SettingsApi getSettingsApi() {
        if (settingsApi == null) {
            settingsApi = coreApi.getFactoryRetrofit().create(SettingsApi.class);
        }

        return settingsApi;
    }

    public synchronized SporTotoApi getSporTotoApi() {
        if (sporTotoApi == null) {
            sporTotoApi = coreApi.getFactoryRetrofit().create(SporTotoApi.class);
        }

        return sporTotoApi;
    }

    public synchronized StatisticsApi getStatisticsApi() {
        if (statisticsApi == null) {
            statisticsApi = coreApi.getFactoryRetrofit().create(StatisticsApi.class);
        }

        return statisticsApi;
    }

    /**
     * Last of the lazily created services; like the rest, it keeps the first instance for the life
     * of this object, since no code here clears a field.
     */
    public synchronized TjkApi getTjkApi() {
        if (tjkApi == null) {
            tjkApi = coreApi.getFactoryRetrofit().create(TjkApi.class);
        }

        return tjkApi;
    }
}
