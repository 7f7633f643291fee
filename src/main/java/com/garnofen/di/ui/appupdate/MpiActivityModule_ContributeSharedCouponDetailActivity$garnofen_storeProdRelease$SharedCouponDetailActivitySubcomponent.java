/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors that perform
 * member injection into SharedCouponDetailActivity instances.
 */
package com.garnofen.di.ui.appupdate;

import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponDetailActivity;

import dagger.android.AndroidInjector;

public interface MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent extends AndroidInjector<SharedCouponDetailActivity> {
  interface Factory extends AndroidInjector.Factory<SharedCouponDetailActivity> {}
}
