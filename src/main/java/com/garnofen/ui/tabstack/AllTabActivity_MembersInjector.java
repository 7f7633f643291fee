/*
 * Fills the five injectable members of an AllTabActivity from Dagger providers. The constructor
 * stores one Provider per dependency. injectMembers calls get() on each provider and passes the
 * result to a static setter. Four setters assign a field directly, and the fragment injector goes
 * through the activity's setFragmentInjector. Because the setters are static, each one can also be
 * called on its own to set a single member.
 */
package com.garnofen.ui.tabstack;

import androidx.fragment.app.Fragment;

import com.garnofen.di.services.BultenService;
import com.garnofen.mvvm.RxBus;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AllTabActivity_MembersInjector implements MembersInjector<AllTabActivity> {
	private final Provider<SocketService> socketServiceProvider;

	private final Provider<RxBus> rxBusProvider;

	private final Provider<BultenService> bultenServiceProvider;

	private final Provider<AnnouncementUseCase> announcementUseCaseProvider;

	private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

	public AllTabActivity_MembersInjector(Provider<SocketService> socketServiceProvider, Provider<RxBus> rxBusProvider,
			Provider<BultenService> bultenServiceProvider, Provider<AnnouncementUseCase> announcementUseCaseProvider,
			Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
		this.socketServiceProvider = socketServiceProvider;
		this.rxBusProvider = rxBusProvider;
		this.bultenServiceProvider = bultenServiceProvider;
		this.announcementUseCaseProvider = announcementUseCaseProvider;
		this.fragmentInjectorProvider = fragmentInjectorProvider;
	}

	/**
	 * Each provider's get() is called once per injection, in the order listed. Whether two
	 * activities receive the same object depends on the provider, not on this class.
	 */
	@Override
	public void injectMembers(AllTabActivity instance) {
		injectSocketService(instance, socketServiceProvider.get());
		injectRxBus(instance, rxBusProvider.get());
		injectBultenService(instance, bultenServiceProvider.get());
		injectAnnouncementUseCase(instance, announcementUseCaseProvider.get());
		injectFragmentInjector(instance, fragmentInjectorProvider.get());
	}

	public static void injectSocketService(AllTabActivity instance, SocketService socketService) {
		instance.socketService = socketService;
	}

	public static void injectRxBus(AllTabActivity instance, RxBus rxBus) {
		instance.rxBus = rxBus;
	}

	public static void injectBultenService(AllTabActivity instance, BultenService bultenService) {
		instance.bultenService = bultenService;
	}

	public static void injectAnnouncementUseCase(AllTabActivity instance, AnnouncementUseCase announcementUseCase) {
		instance.announcementUseCase = announcementUseCase;
	}

	/**
	 * Unlike the other setters, this goes through a method on the activity rather than writing a
	 * field, so any logic in setFragmentInjector runs here.
	 */
	public static void injectFragmentInjector(AllTabActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
		instance.setFragmentInjector(fragmentInjector);
	}
}
