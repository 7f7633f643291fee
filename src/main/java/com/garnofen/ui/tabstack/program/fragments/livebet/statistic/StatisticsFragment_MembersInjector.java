/*
 * Assigns the BultenService taken from its provider to the fragment's package-visible field, which
 * is why that field is not private. Injection must happen before onCreateView, because bindViews
 * reads bultenService to look up the event.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statistic;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsFragment_MembersInjector implements MembersInjector<StatisticsFragment> {
    private final Provider<BultenService> bultenServiceProvider;

    public StatisticsFragment_MembersInjector(Provider<BultenService> bultenServiceProvider) {
        this.bultenServiceProvider = bultenServiceProvider;
    }

    @Override
    public void injectMembers(StatisticsFragment instance) {
        injectBultenService(instance, bultenServiceProvider.get());
    }

    /**
     * Exposed as a static method so the field can be set with an instance that was already
     * obtained, without a provider.
     */
    public static void injectBultenService(StatisticsFragment instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }
}
