/*
 * Declares the Dagger Android subcomponent that injects a FilterActivityV2, with a Factory that
 * creates one per activity instance.
 */
package com.garnofen.di;

import com.garnofen.ui.tabstack.program.activities.filter.FilterActivityV2;

import dagger.android.AndroidInjector;

public interface ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent extends AndroidInjector<FilterActivityV2> {
  interface Factory extends AndroidInjector.Factory<FilterActivityV2> {}
}
