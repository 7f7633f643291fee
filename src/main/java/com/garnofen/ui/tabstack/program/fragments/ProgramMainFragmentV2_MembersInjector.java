/*
 * Fills four fields of a ProgramMainFragmentV2 from Dagger providers: the view model factory, the
 * BultenService, the program model map and the RxBus. injectMembers pulls one value from each
 * provider per call and passes it to a static setter that assigns one field.
 */
package com.garnofen.ui.tabstack.program.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.viewmodel.StatefulViewModelFactory;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.HashMap;

public final class ProgramMainFragmentV2_MembersInjector implements MembersInjector<ProgramMainFragmentV2> {
  private final Provider<StatefulViewModelFactory> viewModelFactoryProvider;

  private final Provider<BultenService> bultenServiceProvider;

  /**
   * Supplies the map keyed by event type that ends up in the fragment's maskModel field.
   */
  private final Provider<HashMap<EventType, ProgramModel>> programModelsProvider;

  private final Provider<RxBus> rxBusProvider;

  public ProgramMainFragmentV2_MembersInjector(
      Provider<StatefulViewModelFactory> viewModelFactoryProvider,
      Provider<BultenService> bultenServiceProvider,
      Provider<HashMap<EventType, ProgramModel>> programModelsProvider,
      Provider<RxBus> rxBusProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bultenServiceProvider = bultenServiceProvider;
    this.programModelsProvider = programModelsProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public void injectMembers(ProgramMainFragmentV2 instance) {
    // Providers are queried on every call in this order; whether two fragments get the same
    // objects depends on the providers' scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBultenService(instance, bultenServiceProvider.get());
    injectProgramModels(instance, programModelsProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectViewModelFactory(ProgramMainFragmentV2 instance,
      StatefulViewModelFactory viewModelFactory) {
    // The factory is stored in the field vmFactory.
    instance.vmFactory = viewModelFactory;
  }

  public static void injectBultenService(ProgramMainFragmentV2 instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectProgramModels(ProgramMainFragmentV2 instance,
      HashMap<EventType, ProgramModel> programModels) {
    // Assigned to maskModel, not to a field named programModels.
    instance.maskModel = programModels;
  }

  public static void injectRxBus(ProgramMainFragmentV2 instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
