package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.program.fragments.ProgramListFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ProgramListFragment, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent extends AndroidInjector<ProgramListFragment> {
  interface Factory extends AndroidInjector.Factory<ProgramListFragment> {}
}
