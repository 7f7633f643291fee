package com.garnofen.ui.tabstack.program.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.mvvm.RxBus;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import java.util.HashMap;

/**
 * Assigns each dependency straight to a package-visible field of ProgramListFragment, so those
 * fields must stay non-private.
 */
public final class ProgramListFragment_MembersInjector implements MembersInjector<ProgramListFragment> {
  public static void injectFilterService(ProgramListFragment instance,
      FilterServiceModel filterService) {
    instance.filterService = filterService;
  }

  /**
   * The three map injectors share one parameter type, so swapping them still compiles.
   * programModels goes to liveMaskModel, otherProgramModels to defaultMaskModel and
   * tabProgramModels to detailMaskModel.
   */
  public static void injectProgramModels(ProgramListFragment instance,
      HashMap<EventType, ProgramModel> programModels) {
    instance.liveMaskModel = programModels;
  }

  public static void injectOtherProgramModels(ProgramListFragment instance,
      HashMap<EventType, ProgramModel> otherProgramModels) {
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
    instance.detailMaskModel = tabProgramModels;
  }
}
