package com.garnofen.ui.taboutside.maintance;

import dagger.internal.Factory;

/**
 * A single shared instance; get() builds a new AppUpdateViewModel on each call.
 */
public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private static final AppUpdateViewModel_Factory INSTANCE = new AppUpdateViewModel_Factory();

  @Override
  public AppUpdateViewModel get() {
    return new AppUpdateViewModel();
  }

  public static AppUpdateViewModel_Factory create() {
    return INSTANCE;
  }
}
