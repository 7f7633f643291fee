/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors that perform
 * member injection into SavedCouponDetailFragmentV2 fragments.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.mycoupons.fragments.SavedCouponDetailFragmentV2;

import dagger.android.AndroidInjector;

public interface StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent extends AndroidInjector<SavedCouponDetailFragmentV2> {
  interface Factory extends AndroidInjector.Factory<SavedCouponDetailFragmentV2> {}
}
