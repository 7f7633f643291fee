/*
 * Declares the Dagger Android subcomponent whose nested Factory creates injectors for the
 * my-coupons CouponDetailFragmentV2 fragment.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.mycoupons.fragments.CouponDetailFragmentV2;

import dagger.android.AndroidInjector;

public interface StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent extends AndroidInjector<CouponDetailFragmentV2> {
  interface Factory extends AndroidInjector.Factory<CouponDetailFragmentV2> {}
}
