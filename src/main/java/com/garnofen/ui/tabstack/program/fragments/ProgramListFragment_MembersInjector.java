/*
 * Fills the injectable fields of a ProgramListFragment with values from seven Dagger providers.
 * The constructor only stores the providers. Each injectMembers call asks every provider for a
 * value and hands it to a static setter, which writes one field directly. Three providers share
 * the same map type, so they are told apart only by the setter they feed. The field names differ
 * from the provider names: programModels lands in liveMaskModel, otherProgramModels in
 * defaultMaskModel and tabProgramModels in detailMaskModel.
 */
package com.garnofen.ui.tabstack.program.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.mvvm.RxBus;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.HashMap;

/**
 * Implements dagger's MembersInjector, so it fills an already constructed fragment rather than
 * creating one.
 */
public final class ProgramListFragment_MembersInjector implements MembersInjector<ProgramListFragment> {
  private final Provider<FilterServiceModel> filterServiceProvider;

  private final Provider<HashMap<EventType, ProgramModel>> otherProgramModelsProvider;

  private final Provider<BultenService> bultenServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<HashMap<EventType, ProgramModel>> programModelsProvider;

  private final Provider<HashMap<EventType, ProgramModel>> tabProgramModelsProvider;

  /**
   * Argument order matters: the three map providers have the same type, so swapping them still
   * compiles but puts each map in the wrong field.
   */
  public ProgramListFragment_MembersInjector(
      Provider<FilterServiceModel> filterServiceProvider,
      Provider<HashMap<EventType, ProgramModel>> otherProgramModelsProvider,
      Provider<BultenService> bultenServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<HashMap<EventType, ProgramModel>> programModelsProvider,
      Provider<HashMap<EventType, ProgramModel>> tabProgramModelsProvider) {
    this.filterServiceProvider = filterServiceProvider;
    this.otherProgramModelsProvider = otherProgramModelsProvider;
    this.bultenServiceProvider = bultenServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.programModelsProvider = programModelsProvider;
    this.tabProgramModelsProvider = tabProgramModelsProvider;
  }

  @Override
  public void injectMembers(ProgramListFragment instance) {
    // Calls get() on each provider on every injection, in this fixed order; the providers' scoping
    // decides whether fragments share the same instances.
    injectFilterService(instance, filterServiceProvider.get());
    injectOtherProgramModels(instance, otherProgramModelsProvider.get());
    injectBultenService(instance, bultenServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectSocketService(instance, socketServiceProvider.get());
    injectProgramModels(instance, programModelsProvider.get());
    injectTabProgramModels(instance, tabProgramModelsProvider.get());
  }

  /**
   * Each public static setter can also be called on its own to set one dependency without touching
   * the others.
   */
  public static void injectFilterService(ProgramListFragment instance,
      FilterServiceModel filterService) {
    instance.filterServiceModel = filterService;
  }

  public static void injectProgramModels(ProgramListFragment instance,
      HashMap<EventType, ProgramModel> programModels) {
    // The programModels map is written to the liveMaskModel field.
    instance.liveMaskModel = programModels;
  }

  public static void injectOtherProgramModels(ProgramListFragment instance,
      HashMap<EventType, ProgramModel> otherProgramModels) {
    // otherProgramModels is written to defaultMaskModel.
    instance.defaultMaskModel = otherProgramModels;
  }

  public static void injectBultenService(ProgramListFragment instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectRxBus(ProgramListFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectSocketService(ProgramListFragment instance,
      SocketService socketService) {
    instance.socketService = socketService;
  }

  public static void injectTabProgramModels(ProgramListFragment instance,
      HashMap<EventType, ProgramModel> tabProgramModels) {
    // tabProgramModels is written to detailMaskModel.
    instance.detailMaskModel = tabProgramModels;
  }
}
