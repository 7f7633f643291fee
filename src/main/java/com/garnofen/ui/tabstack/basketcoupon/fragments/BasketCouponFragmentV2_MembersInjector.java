package com.garnofen.ui.tabstack.basketcoupon.fragments;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;

import dagger.MembersInjector;

public final class BasketCouponFragmentV2_MembersInjector implements MembersInjector<BasketCouponFragmentV2> {
  public static void injectBultenService(BasketCouponFragmentV2 instance,
      BultenService bultenService) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.bultenService = bultenService;
  }

  public static void injectSocketService(BasketCouponFragmentV2 instance,
      SocketService socketService) {
    instance.socketService = socketService;
  }
}
