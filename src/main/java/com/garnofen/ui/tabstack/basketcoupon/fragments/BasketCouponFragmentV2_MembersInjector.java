/*
 * Sets a BasketCouponFragmentV2's bultenService and socketService fields from two providers. On
 * every call, injectMembers asks each provider for a fresh value, BultenService first. It passes
 * each value to a static setter that callers can also use on their own.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BasketCouponFragmentV2_MembersInjector implements MembersInjector<BasketCouponFragmentV2> {
  private final Provider<BultenService> bultenServiceProvider;

  private final Provider<SocketService> socketServiceProvider;

  public BasketCouponFragmentV2_MembersInjector(Provider<BultenService> bultenServiceProvider,
      Provider<SocketService> socketServiceProvider) {
    this.bultenServiceProvider = bultenServiceProvider;
    this.socketServiceProvider = socketServiceProvider;
  }

  /**
   * Both fields are assigned directly, so they must stay visible within this package; injecting
   * the same fragment again replaces the earlier values.
   */
  @Override
  public void injectMembers(BasketCouponFragmentV2 instance) {
    injectBultenService(instance, bultenServiceProvider.get());
    injectSocketService(instance, socketServiceProvider.get());
  }

  public static void injectBultenService(BasketCouponFragmentV2 instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }

  public static void injectSocketService(BasketCouponFragmentV2 instance,
      SocketService socketService) {
    instance.socketService = socketService;
  }
}
