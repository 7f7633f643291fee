/*
 * Sets LoginActivity's package-private announcementUseCase field, calling the Provider's get on
 * each injectMembers call; the static method lets a given value be set directly.
 */
package com.garnofen.ui.taboutside.login.activities;

import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AnnouncementUseCase> announcementUseCaseProvider;

  public LoginActivity_MembersInjector(Provider<AnnouncementUseCase> announcementUseCaseProvider) {
    this.announcementUseCaseProvider = announcementUseCaseProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAnnouncementUseCase(instance, announcementUseCaseProvider.get());
  }

  public static void injectAnnouncementUseCase(LoginActivity instance,
      AnnouncementUseCase announcementUseCase) {
    instance.announcementUseCase = announcementUseCase;
  }
}
