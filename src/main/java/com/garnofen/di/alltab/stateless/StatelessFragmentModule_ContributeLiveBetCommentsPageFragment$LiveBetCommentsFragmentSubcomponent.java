/*
 * Dagger Android injector for LiveBetCommentsFragment. Its injector fills the fragment's injected
 * members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.comments.LiveBetCommentsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBetCommentsFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent extends AndroidInjector<LiveBetCommentsFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<LiveBetCommentsFragment> {}
}
