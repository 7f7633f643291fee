/*
 * Puts a BultenService into a LiveWriteCommentActivity. Dagger calls injectMembers, which takes a
 * value from the provider on each call and passes it to the static injectBultenService, which
 * assigns the field directly.
 */
package com.garnofen.ui.tabstack.program.fragments.oranlar;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveWriteCommentActivity_MembersInjector implements MembersInjector<LiveWriteCommentActivity>{
    private final Provider<BultenService> bultenServiceProvider;

    public LiveWriteCommentActivity_MembersInjector(Provider<BultenService> bultenServiceProvider) {
        this.bultenServiceProvider = bultenServiceProvider;
    }

    @Override
    public void injectMembers(LiveWriteCommentActivity instance) {
        // A new value is requested from the provider on every injection, so any reuse of instances
        // depends on how that provider is scoped.
        injectBultenService(instance, bultenServiceProvider.get());
    }

    /**
     * Writes the field directly, so bultenService in LiveWriteCommentActivity, which is in this
     * package, must stay at least package-visible.
     */
    public static void injectBultenService(LiveWriteCommentActivity instaance, BultenService bultenService) {
        instaance.bultenService = bultenService;
    }


}
