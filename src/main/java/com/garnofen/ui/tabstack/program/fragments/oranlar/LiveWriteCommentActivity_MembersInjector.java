package com.garnofen.ui.tabstack.program.fragments.oranlar;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

public final class LiveWriteCommentActivity_MembersInjector implements MembersInjector<LiveWriteCommentActivity>{
    /**
     * Assigns the field directly, so this must run before the activity first reads bultenService.
     */
    public static void injectBultenService(LiveWriteCommentActivity instaance, BultenService bultenService) {
        instaance.bultenService = bultenService;
    }


}
