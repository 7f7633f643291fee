/*
 * Dagger Android injector for CouponPlayedStatusFragment. Its injector fills the fragment's
 * injected members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.basketcoupon.fragments.CouponPlayedStatusFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for CouponPlayedStatusFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent extends AndroidInjector<CouponPlayedStatusFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<CouponPlayedStatusFragment> {}
}
