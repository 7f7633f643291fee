/*
 * Dagger members injector for LiveBetCommentsFragment: injectMembers takes a BultenService from
 * the provider and assigns it to the fragment's bultenService field through injectBultenService,
 * which can also be called on its own.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.comments;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBetCommentsFragment_MembersInjector implements MembersInjector<LiveBetCommentsFragment> {
    private final Provider<BultenService> bultenServiceProvider;

    public LiveBetCommentsFragment_MembersInjector(Provider<BultenService> bultenServiceProvider) {
        this.bultenServiceProvider = bultenServiceProvider;
    }

    @Override
    public void injectMembers(LiveBetCommentsFragment instance) {
        // A new get() happens on each injection, so whether fragments share one service depends on
        // the provider's scope.
        injectBultenService(instance, bultenServiceProvider.get());
    }


    public static void injectBultenService(LiveBetCommentsFragment instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }
}
