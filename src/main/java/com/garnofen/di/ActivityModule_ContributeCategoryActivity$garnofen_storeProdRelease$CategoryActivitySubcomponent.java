/*
 * Declares the Dagger Android subcomponent that injects a CategoryActivity, with a Factory that
 * creates one per activity instance.
 */
package com.garnofen.di;

import com.garnofen.ui.tabstack.program.activities.CategoryActivity;

import dagger.android.AndroidInjector;

public interface ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {
  interface Factory extends AndroidInjector.Factory<CategoryActivity> {}
}
