/*
 * The static create method wraps the two providers in a factory. Each get() asks both providers
 * for a Context and a SiteApi at that moment and hands them to newInstance.
 */
package com.garnofen.ui.tabstack.announcement;

import android.content.Context;

import com.garnofen.webapi.site.SiteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AnnouncementUseCase from a Context and SiteApi; get() makes a new use case on each call.
 */
public final class AnnouncementUseCase_Factory implements Factory<AnnouncementUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<SiteApi> siteApiProvider;

  public AnnouncementUseCase_Factory(Provider<Context> contextProvider, Provider<SiteApi> siteApiProvider) {
    this.contextProvider = contextProvider;
    this.siteApiProvider = siteApiProvider;
  }

  @Override
  public AnnouncementUseCase get() {
    // The providers are read here rather than in the constructor, so each use case gets whatever
    // they supply at call time.
    return newInstance(contextProvider.get(), siteApiProvider.get());
  }

  public static AnnouncementUseCase_Factory create(Provider<Context> contextProvider,
      Provider<SiteApi> siteApiProvider) {
    return new AnnouncementUseCase_Factory(contextProvider, siteApiProvider);
  }

  /**
   * Static and public, so a caller that already holds both values can build the use case without
   * the providers.
   */
  public static AnnouncementUseCase newInstance(Context context, SiteApi siteApi) {
    return new AnnouncementUseCase(context, siteApi);
  }
}
