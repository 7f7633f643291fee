/*
 * Builds LiveBetViewModel instances. The SavedStateHandle comes as a per-call argument, while the
 * BultenService, socket service and program model map come from Dagger providers.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import androidx.lifecycle.SavedStateHandle;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import java.util.HashMap;

import javax.inject.Provider;

public final class LiveBetViewModel_AssistedFactory implements LiveBetViewModel.Factory {
  private final Provider<BultenService> bultenService;

  private final Provider<SocketService> socketService;

  private final Provider<HashMap<EventType, ProgramModel>> programModels;

  public LiveBetViewModel_AssistedFactory(Provider<BultenService> bultenService,
      Provider<SocketService> socketService,
      Provider<HashMap<EventType, ProgramModel>> programModels) {
    this.bultenService = bultenService;
    this.socketService = socketService;
    this.programModels = programModels;
  }

  @Override
  public LiveBetViewModel create(SavedStateHandle handle) {
    // Each create call asks every provider for a fresh value and passes the handle first, in
    // constructor order.
    return new LiveBetViewModel(handle, bultenService.get(), socketService.get(), programModels.get());
  }
}
