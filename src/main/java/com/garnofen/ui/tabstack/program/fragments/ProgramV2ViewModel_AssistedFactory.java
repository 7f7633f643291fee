/*
 * Implements ProgramV2ViewModel.Factory by holding one Provider per injected dependency and
 * resolving each one only inside create. Every create call therefore asks the providers again and
 * pairs their results with the SavedStateHandle it is given.
 */
package com.garnofen.ui.tabstack.program.fragments;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Builds ProgramV2ViewModel from the caller's SavedStateHandle plus injected services.
 */
public final class ProgramV2ViewModel_AssistedFactory implements ProgramV2ViewModel.Factory {
  private final Provider<HashMap<EventType, ProgramModel>> programModels;

  private final Provider<BultenService> bultenService;

  private final Provider<SocketService> socketService;

  private final Provider<FilterServiceModel> filterService;

  private final Provider<Context> context;

  public ProgramV2ViewModel_AssistedFactory(Provider<HashMap<EventType, ProgramModel>> programModels,
      Provider<BultenService> bultenService, Provider<SocketService> socketService,
      Provider<FilterServiceModel> filterService, Provider<Context> context) {
    this.programModels = programModels;
    this.bultenService = bultenService;
    this.socketService = socketService;
    this.filterService = filterService;
    this.context = context;
  }

  @Override
  public ProgramV2ViewModel create(SavedStateHandle handle) {
    // Arguments follow ProgramV2ViewModel's constructor order: the handle, the models, the
    // bulletin, socket and filter services, then the context. Whether get returns a shared or a
    // new instance depends on each Provider's binding.
    return new ProgramV2ViewModel(handle, programModels.get(), bultenService.get(), socketService.get(),
        filterService.get(), context.get());
  }
}
