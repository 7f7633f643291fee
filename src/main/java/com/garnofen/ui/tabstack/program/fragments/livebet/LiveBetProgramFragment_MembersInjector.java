package com.garnofen.ui.tabstack.program.fragments.livebet;

import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.MembersInjector;

import java.util.HashMap;

/**
 * Sets the RxBus and the event-type map directly on package-visible fields of
 * LiveBetProgramFragment.
 */
public final class LiveBetProgramFragment_MembersInjector implements MembersInjector<LiveBetProgramFragment> {
  public static void injectRxBus(LiveBetProgramFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectProgramModels(LiveBetProgramFragment instance,
      HashMap<EventType, ProgramModel> programModels) {
    instance.programModels = programModels;
  }
}
