/*
 * Dagger members injector for CategoryActivity. It keeps providers for BultenService and
 * FilterServiceModel, and injectMembers asks each one for a value and writes it into the matching
 * field of the activity. The static helpers set a single field directly, so the fields must stay
 * visible to this package.
 */
package com.garnofen.ui.tabstack.program.activities;

import com.garnofen.di.services.BultenService;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
    private final Provider<BultenService> bultenServiceProvider;
    private final Provider<FilterServiceModel> filterServiceModelProvider;

    public CategoryActivity_MembersInjector(Provider<BultenService> bultenServiceProvider,
            Provider<FilterServiceModel> filterServiceModelProvider) {
        this.bultenServiceProvider = bultenServiceProvider;
        this.filterServiceModelProvider = filterServiceModelProvider;
    }

    /**
     * Each call asks the providers again. Whether the activity gets a shared instance or a new one
     * depends on how each binding is scoped.
     */
    @Override
    public void injectMembers(CategoryActivity instance) {
        injectBultenService(instance, bultenServiceProvider.get());
        injectFilterServiceModel(instance, filterServiceModelProvider.get());
    }

    public static void injectBultenService(CategoryActivity instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }

    public static void injectFilterServiceModel(CategoryActivity instance,
            FilterServiceModel filterServiceModel) {
        instance.filterServiceModel = filterServiceModel;
    }
}
