/*
 * Dagger Android injector for HighlightsDialogFragment. Its injector fills the dialog fragment's
 * injected members.
 */
package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.livebet.highlights.HighlightsDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for HighlightsDialogFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent extends AndroidInjector<HighlightsDialogFragment> {
  /**
   * Takes the fragment instance and returns the injector bound to it.
   */
  interface Factory extends AndroidInjector.Factory<HighlightsDialogFragment> {}
}
