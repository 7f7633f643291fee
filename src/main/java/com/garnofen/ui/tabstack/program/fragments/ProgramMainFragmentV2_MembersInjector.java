package com.garnofen.ui.tabstack.program.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.viewmodel.StatefulViewModelFactory;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import java.util.HashMap;

/**
 * Writes dependencies directly into package-visible fields of ProgramMainFragmentV2.
 */
public final class ProgramMainFragmentV2_MembersInjector implements MembersInjector<ProgramMainFragmentV2> {
  /**
   * The factory lands in vmFactory and programModels in maskModel, so renaming those fields means
   * updating these assignments.
   */
  public static void injectViewModelFactory(ProgramMainFragmentV2 instance,
      StatefulViewModelFactory viewModelFactory) {
    instance.vmFactory = viewModelFactory;
  }

  public static void injectBultenService(ProgramMainFragmentV2 instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectProgramModels(ProgramMainFragmentV2 instance,
      HashMap<EventType, ProgramModel> programModels) {
    instance.maskModel = programModels;
  }

  public static void injectRxBus(ProgramMainFragmentV2 instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
