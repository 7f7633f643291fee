/*
 * Fills a LiveBetFragment's socket service, BultenService and view model factory fields from three
 * Dagger providers. Each injectMembers call takes one get() from every provider and passes the
 * value to a static setter that assigns a single field.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;
import com.garnofen.viewmodel.StatefulViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBetFragment_MembersInjector implements MembersInjector<LiveBetFragment> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<BultenService> bultenServiceProvider;

  private final Provider<StatefulViewModelFactory> viewModelFactoryProvider;

  public LiveBetFragment_MembersInjector(
      Provider<SocketService> socketServiceProvider,
      Provider<BultenService> bultenServiceProvider,
      Provider<StatefulViewModelFactory> viewModelFactoryProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.bultenServiceProvider = bultenServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LiveBetFragment instance) {
    // Each setter touches only its own field, so the fixed order here carries no dependency
    // between them.
    injectSocketService(instance, socketServiceProvider.get());
    injectBultenService(instance, bultenServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSocketService(LiveBetFragment instance, SocketService socketService) {
    instance.socketService = socketService;
  }

  public static void injectBultenService(LiveBetFragment instance, BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectViewModelFactory(LiveBetFragment instance,
      StatefulViewModelFactory factory) {
    // The factory is stored in the fragment's field named factory.
    instance.factory = factory;
  }
}
