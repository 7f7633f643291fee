/*
 * Performs field injection for the application. The four providers are stored at construction, and
 * injectMembers takes one value from each and assigns it through the static setters, which can
 * also be called one at a time.
 */
package com.garnofen.base;

import android.app.Activity;

import com.garnofen.di.ProgramCacheService;
import com.garnofen.di.services.BultenService;
import com.garnofen.managers.AppFilterManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Writes the four injected fields of GarnofenApplication. Each provider is asked for a fresh value
 * on every injectMembers call.
 */
public final class GarnofenApplication_MembersInjector
     implements MembersInjector<GarnofenApplication>{
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<ProgramCacheService> programCacheServiceProvider;

  private final Provider<BultenService> bultenServiceProvider;

  private final Provider<AppFilterManager> appFilterManagerProvider;

  public GarnofenApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<ProgramCacheService> programCacheServiceProvider,
      Provider<BultenService> bultenServiceProvider,
      Provider<AppFilterManager> appFilterManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.programCacheServiceProvider = programCacheServiceProvider;
    this.bultenServiceProvider = bultenServiceProvider;
    this.appFilterManagerProvider = appFilterManagerProvider;
  }

  /**
   * Same result as the constructor; the providers are only stored here, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<GarnofenApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<ProgramCacheService> programCacheServiceProvider,
      Provider<BultenService> bultenServiceProvider,
      Provider<AppFilterManager> appFilterManagerProvider) {
    return new GarnofenApplication_MembersInjector(
        activityInjectorProvider,
        programCacheServiceProvider,
        bultenServiceProvider,
        appFilterManagerProvider);
  }

  @Override
  public void injectMembers(GarnofenApplication instance) {
    // Fields are written in this order, so a provider that throws leaves the fields after it
    // unset.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectProgramCacheService(instance, programCacheServiceProvider.get());
    injectBultenService(instance, bultenServiceProvider.get());
    injectAppFilterManager(instance, appFilterManagerProvider.get());
  }

  /**
   * The static setters write the package-visible fields directly, which requires this class to sit
   * in the same package as GarnofenApplication; if those fields were private, these setters would
   * not compile.
   */
  public static void injectActivityInjector(
      GarnofenApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectProgramCacheService(
      GarnofenApplication instance, ProgramCacheService programCacheService) {
    instance.programCacheService = programCacheService;
  }

  public static void injectBultenService(GarnofenApplication instance, BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectAppFilterManager(
      GarnofenApplication instance, AppFilterManager appFilterManager) {
    instance.appFilterManager = appFilterManager;
  }
}
