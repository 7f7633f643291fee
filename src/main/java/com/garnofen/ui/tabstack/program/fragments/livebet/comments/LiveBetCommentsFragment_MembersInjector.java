package com.garnofen.ui.tabstack.program.fragments.livebet.comments;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

public final class LiveBetCommentsFragment_MembersInjector implements MembersInjector<LiveBetCommentsFragment> {

    /**
     * Writes the field directly, so bultenService must stay non-private in
     * LiveBetCommentsFragment.
     */
    public static void injectBultenService(LiveBetCommentsFragment instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }
}
