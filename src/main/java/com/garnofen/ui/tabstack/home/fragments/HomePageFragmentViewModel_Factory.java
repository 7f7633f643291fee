/*
 * Builds HomePageFragmentViewModel for the dependency graph: each get() call pulls an
 * AnnouncementUseCase from the stored provider and constructs a new view model with it, and
 * create() is a static shortcut for the constructor.
 */
package com.garnofen.ui.tabstack.home.fragments;

import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageFragmentViewModel_Factory implements Factory<HomePageFragmentViewModel> {
  private final Provider<AnnouncementUseCase> announcementUseCaseProvider;

  public HomePageFragmentViewModel_Factory(Provider<AnnouncementUseCase> useCaseProvider) {
    this.announcementUseCaseProvider = useCaseProvider;
  }

  @Override
  public HomePageFragmentViewModel get() {
    return new HomePageFragmentViewModel(announcementUseCaseProvider.get());
  }

  public static HomePageFragmentViewModel_Factory create(Provider<AnnouncementUseCase> useCaseProvider) {
    return new HomePageFragmentViewModel_Factory(useCaseProvider);
  }
}
