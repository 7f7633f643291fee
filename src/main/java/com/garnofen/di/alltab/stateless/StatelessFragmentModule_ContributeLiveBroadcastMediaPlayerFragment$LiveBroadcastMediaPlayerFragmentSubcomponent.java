/*
 * Dagger Android injector for LiveBroadcastMediaPlayerFragment. Its injector fills the fragment's
 * injected members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.livebroadcast.LiveBroadcastMediaPlayerFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for LiveBroadcastMediaPlayerFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent extends AndroidInjector<LiveBroadcastMediaPlayerFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<LiveBroadcastMediaPlayerFragment> {}
}
