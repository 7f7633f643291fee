/*
 * Assigns the fragment's four injectable fields, each through its own static method that writes
 * the public field directly. injectMembers throws UnsupportedOperationException.
 * injectViewModelFactory must have run before HomePageFragmentV2.onCreateView reads
 * viewModelFactory, and a viewModel set through injectViewModel is replaced there.
 */
package com.garnofen.ui.tabstack.home.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.garnofen.di.services.BultenService;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;

import dagger.MembersInjector;

public final class HomePageFragmentV2_MembersInjector implements MembersInjector<HomePageFragmentV2> {

    @Override
    public void injectMembers(HomePageFragmentV2 instance) {
        // members are injected through the static methods below
        throw new UnsupportedOperationException();
    }


    public static void injectBultenService(HomePageFragmentV2 instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }

    public static void injectFilterService(HomePageFragmentV2 instance, FilterServiceModel filterService) {
        instance.filterService = filterService;
    }

    public static void injectViewModelFactory(HomePageFragmentV2 instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectViewModel(HomePageFragmentV2 instance, HomePageFragmentViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
