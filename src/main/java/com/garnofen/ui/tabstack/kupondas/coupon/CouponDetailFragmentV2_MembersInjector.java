/*
 * Sets the bultenService field of a CouponDetailFragmentV2 to a BultenService from the provider
 * given at construction. injectMembers asks that provider for a value on each call, and the static
 * helper assigns a given instance directly.
 */
package com.garnofen.ui.tabstack.kupondas.coupon;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailFragmentV2_MembersInjector implements MembersInjector<CouponDetailFragmentV2> {

    private final Provider<BultenService> bultenServiceProvider;

    public CouponDetailFragmentV2_MembersInjector(Provider<BultenService> bultenServiceProvider) {
        this.bultenServiceProvider = bultenServiceProvider;
    }

    @Override
    public void injectMembers(CouponDetailFragmentV2 instance) {
        // A new get() is made for each fragment passed in, so the provider decides whether
        // instances are shared.
        injectBultenService(instance, bultenServiceProvider.get());
    }


    public static void injectBultenService(CouponDetailFragmentV2 instance, BultenService bultenService) {
        instance.bultenService = bultenService;
    }
}
