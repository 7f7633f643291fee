/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors that perform
 * member injection into N6EditorCouponDetailFragmentV2 fragments.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.editorcoupons.fragments.N6EditorCouponDetailFragmentV2;

import dagger.android.AndroidInjector;

public interface StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent extends AndroidInjector<N6EditorCouponDetailFragmentV2> {
  interface Factory extends AndroidInjector.Factory<N6EditorCouponDetailFragmentV2> {}
}
