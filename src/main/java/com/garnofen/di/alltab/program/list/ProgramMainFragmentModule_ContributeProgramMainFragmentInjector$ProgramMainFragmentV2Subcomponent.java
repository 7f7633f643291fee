package com.garnofen.di.alltab.program.list;

import com.garnofen.ui.tabstack.program.fragments.ProgramMainFragmentV2;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ProgramMainFragmentV2, built by its nested Factory.
 */
public interface ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent extends AndroidInjector<ProgramMainFragmentV2> {
  interface Factory extends AndroidInjector.Factory<ProgramMainFragmentV2> {}
}
