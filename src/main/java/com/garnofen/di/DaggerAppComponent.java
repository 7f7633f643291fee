/*
 * Builds the application's object graph and injects it into the app, its activities and the
 * fragments inside AllTabActivity. A Builder needs both the application and a Context, then
 * creates fresh modules and runs initialize, which assigns every provider in dependency order.
 * Service providers are DoubleCheck-wrapped, so each service is built once and shared by every
 * screen. injectApplication gives the application an activity dispatcher keyed by activity class,
 * and the AllTabActivity subcomponent gives that activity a fragment dispatcher. The per-screen
 * classes only copy shared services onto their target or assemble ViewModel factories around them.
 */
package com.garnofen.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.base.GarnofenApplication_MembersInjector;
import com.garnofen.di.alltab.AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent;
import com.garnofen.di.alltab.AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent;
import com.garnofen.di.alltab.program.detail.ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent;
import com.garnofen.di.alltab.program.detail.ProgramDetailModule_ProvideDefaultArgsFactory;
import com.garnofen.di.alltab.program.list.ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent;
import com.garnofen.di.alltab.program.list.ProgramMainModule_ProvideDefaultArgsFactory;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent;
import com.garnofen.di.alltab.stateless.StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent;
import com.garnofen.di.services.BultenService;
import com.garnofen.di.ui.appupdate.AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent;
import com.garnofen.di.ui.appupdate.MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent;
import com.garnofen.managers.AppFilterManager;
import com.garnofen.mvvm.RxBus;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity_MembersInjector;
import com.garnofen.ui.taboutside.maintance.AppUpdateActivity;
import com.garnofen.ui.taboutside.maintance.AppUpdateActivity_MembersInjector;
import com.garnofen.ui.taboutside.maintance.AppUpdateViewModel;
import com.garnofen.ui.taboutside.maintance.AppUpdateViewModel_Factory;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponDetailActivity;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponDetailActivity_MembersInjector;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponViewModel;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponViewModel_Factory;
import com.garnofen.ui.taboutside.splash.SplashActivity;
import com.garnofen.ui.taboutside.splash.SplashActivity_MembersInjector;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.AllTabActivity_MembersInjector;
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase;
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase_Factory;
import com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel;
import com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel_Factory;
import com.garnofen.ui.tabstack.basketcoupon.fragments.BasketCouponFragmentV2;
import com.garnofen.ui.tabstack.basketcoupon.fragments.BasketCouponFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.basketcoupon.fragments.CouponPlayedStatusFragment;
import com.garnofen.ui.tabstack.basketcoupon.fragments.CouponPlayedStatusFragment_MembersInjector;
import com.garnofen.ui.tabstack.editorcoupons.fragments.N6EditorCouponDetailFragmentV2;
import com.garnofen.ui.tabstack.editorcoupons.fragments.N6EditorCouponDetailFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentV2;
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentViewModel;
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentViewModel_Factory;
import com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.livebroadcast.LiveBroadcastMediaPlayerFragment;
import com.garnofen.ui.tabstack.mycoupons.fragments.BaseCouponDetailFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.mycoupons.fragments.CouponDetailFragmentV2;
import com.garnofen.ui.tabstack.mycoupons.fragments.SavedCouponDetailFragmentV2;
import com.garnofen.ui.tabstack.mycoupons.fragments.SavedCouponDetailFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.program.activities.CategoryActivity;
import com.garnofen.ui.tabstack.program.activities.CategoryActivity_MembersInjector;
import com.garnofen.ui.tabstack.program.activities.filter.FilterActivityV2;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.ui.tabstack.program.fragments.ProgramListFragment;
import com.garnofen.ui.tabstack.program.fragments.ProgramListFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.ProgramMainFragmentV2;
import com.garnofen.ui.tabstack.program.fragments.ProgramMainFragmentV2_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel;
import com.garnofen.ui.tabstack.program.fragments.ProgramV2ViewModel_AssistedFactory;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramListPageFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetProgramListPageFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel_AssistedFactory;
import com.garnofen.ui.tabstack.program.fragments.livebet.comments.LiveBetCommentsFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.comments.LiveBetCommentsFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.livebet.highlights.HighlightsDialogFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.scoreboard.LiveBetScoreBoardFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.statistic.StatisticsFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.statistic.StatisticsFragment_MembersInjector;
import com.garnofen.ui.tabstack.program.fragments.livebet.statisticsfootball.LiveBetStatisticsFragment;
import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity;
import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity_MembersInjector;
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.viewmodel.AppViewModelFactory;
import com.garnofen.viewmodel.StatefulViewModelFactory;
import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.ApiServiceApi;
import com.garnofen.webapi.iddaa.GamaApiServiceApi;
import com.garnofen.webapi.iddaa.SettingsProgram;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.site.SiteApi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Every Provider field below is assigned once, by initialize, before the
 * constructor returns. Fields that hold subcomponent factories return a new factory object on each
 * get. Fields that hold services return the same object for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * These eight providers back the activity dispatcher and are repeated in the AllTabActivity
     * fragment map. Each is an anonymous class rather than a DoubleCheck, so each get builds a
     * fresh factory; that is cheap because the factory classes keep no fields.
     */
    private Provider<ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private Provider<ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent.Factory> categoryActivitySubcomponentFactoryProvider;
    private Provider<ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent.Factory> filterActivityV2SubcomponentFactoryProvider;
    private Provider<ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent.Factory> liveWriteCommentActivitySubcomponentFactoryProvider;
    private Provider<AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent.Factory> allTabActivitySubcomponentFactoryProvider;
    private Provider<AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;
    private Provider<AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent.Factory> appUpdateActivitySubcomponentFactoryProvider;
    private Provider<MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent.Factory> sharedCouponDetailActivitySubcomponentFactoryProvider;
    /**
     * InstanceFactory wraps the Builder's context, so get always returns the very object passed to
     * withContext; applicationProvider does the same for the application.
     */
    private Provider<Context> contextProvider;
    /**
     * From here to provideFilterLiveProvider every provider is wrapped in DoubleCheck by
     * initialize. The first get builds the object and later gets from the root or any subcomponent
     * return that same instance; DoubleCheck's locking keeps concurrent first gets to a single
     * construction.
     */
    private Provider<CoreApi> provideCoreApiProvider;
    private Provider<GamaApiServiceApi> provideGamaApiServiceProvider;
    private Provider<ApiServiceApi> provideApiServiceProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<GarnofenApplication> applicationProvider;
    private Provider<SocketService> provideSocketServiceProvider;
    /**
     * Built from the application and Gson, and read only by the bulletin service provider in this
     * component.
     */
    private Provider<GarnofenBultenModel> provideDummyLiveEventProvider;
    private Provider<BultenService> provideBultenServiceProvider;
    private Provider<SettingsProgram> provideSettingsProgramProvider;
    private Provider<AppFilterManager> provideAppFilterManagerProvider;
    private Provider<RxBus> provideRxBusProvider;
    private Provider<FilterServiceModel> filterServiceModelProvider;
    private Provider<SiteApi> provideSiteApiProvider;
    private Provider<AnnouncementUseCase> provideAnnouncementUseCaseProvider;
    /**
     * Three providers share the type HashMap<EventType, ProgramModel>, so only the field name
     * tells them apart and passing the wrong one still compiles. Each is cached, so every screen
     * that receives, say, the filter mask holds the same mutable HashMap and sees changes made
     * through any other holder.
     */
    private Provider<HashMap<EventType, ProgramModel>> provideFilterMaskProvider;
    private Provider<HashMap<EventType, ProgramModel>> provideFootballMaskProvider;
    private Provider<HashMap<EventType, ProgramModel>> provideFilterLiveProvider;
    /**
     * Kept as a plain field besides applicationProvider because programCacheService and the Splash
     * injector read the application directly instead of through a provider.
     */
    private final GarnofenApplication garnofenApplication;

    /**
     * Private, so only Builder.build calls it, and build has already checked that neither the
     * application nor the context is missing.
     */
    private DaggerAppComponent(ProgramModule programModule, NetworkModule networkModule, GarnofenApplication garnofenApplication, Context context) {
        this.garnofenApplication = garnofenApplication;
        initialize(programModule, networkModule, garnofenApplication, context);
    }

    /**
     * Starting point for callers: set the application and context on the returned Builder, call
     * build, then call injectApplication on the result.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * A new dispatcher is built on every call from activityFactoryMap and an empty class-name map.
     * The dispatcher looks up the exact runtime class of the activity, so an activity not listed,
     * including a subclass of a listed one, has no entry and DispatchingAndroidInjector.inject
     * throws IllegalArgumentException for it.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityFactoryMap(), ImmutableMap.of());
    }

    /**
     * Passes the providers themselves, not their values, so this call resolves none of the
     * bulletin service, socket service or football mask; the assisted factory decides when to call
     * get. A new factory object is made on each call, from LiveBetFragment's subcomponent only.
     */
    private LiveBetViewModel_AssistedFactory liveBetViewModelFactory() {
        return new LiveBetViewModel_AssistedFactory(this.provideBultenServiceProvider, this.provideSocketServiceProvider, this.provideFootballMaskProvider);
    }

    /**
     * Eight entries keyed by activity class; the expected size is only a capacity hint.
     * ImmutableMap.Builder.build throws IllegalArgumentException on a repeated key, so each class
     * must appear once. An activity added here is not seen by the AllTabActivity fragment
     * dispatcher unless it is also added to that map.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityFactoryMap() {
        // Raw builder so that providers of differently typed factories can be put without casts;
        // the declared return type restores the wildcard map type for callers.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
        builder.put(SplashActivity.class, this.splashActivitySubcomponentFactoryProvider);
        builder.put(CategoryActivity.class, this.categoryActivitySubcomponentFactoryProvider);
        builder.put(FilterActivityV2.class, this.filterActivityV2SubcomponentFactoryProvider);
        builder.put(LiveWriteCommentActivity.class, this.liveWriteCommentActivitySubcomponentFactoryProvider);
        builder.put(AllTabActivity.class, this.allTabActivitySubcomponentFactoryProvider);
        builder.put(LoginActivity.class, this.loginActivitySubcomponentFactoryProvider);
        builder.put(AppUpdateActivity.class, this.appUpdateActivitySubcomponentFactoryProvider);
        builder.put(SharedCouponDetailActivity.class, this.sharedCouponDetailActivitySubcomponentFactoryProvider);
        return builder.build();
    }

    /**
     * Builds a new ProgramCacheService on each call from the cached bulletin service and the
     * stored application. Nothing caches it here, so each injectApplication call produces a
     * different instance; calling get on the bulletin service may be the first and so build the
     * whole network chain.
     */
    private ProgramCacheService programCacheService() {
        return new ProgramCacheService(this.provideBultenServiceProvider.get(), this.garnofenApplication);
    }

    /**
     * Same pattern as liveBetViewModelFactory but with the filter mask, bulletin service, socket
     * service, filter service model and context providers. ProgramMainFragmentV2's subcomponent is
     * its only caller, and it gets a new factory per call.
     */
    private ProgramV2ViewModel_AssistedFactory programV2ViewModelFactory() {
        return new ProgramV2ViewModel_AssistedFactory(this.provideFilterMaskProvider, this.provideBultenServiceProvider, this.provideSocketServiceProvider, this.filterServiceModelProvider, this.contextProvider);
    }

    /**
     * Order matters: each create call reads the provider fields as they are at that moment, so a
     * provider must be assigned before anything that takes it as an argument. Moving the Gson
     * provider below the socket service provider, for example, would hand the socket factory a
     * null field and fail on its first get.
     */
    private void initialize(ProgramModule programModule, NetworkModule networkModule, GarnofenApplication garnofenApplication, Context context) {
        // The eight subcomponent factory providers come first. Their get bodies create inner-class
        // factories that read the outer fields only when later used, so they have no ordering
        // constraint against the service providers assigned after them.
        this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent.Factory>() {
            @Override
            public ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent.Factory get() {
                return new SplashActivitySubcomponentFactory();
            }
        };
        this.categoryActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent.Factory>() {
            @Override
            public ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent.Factory get() {
                return new CategoryActivitySubcomponentFactory();
            }
        };
        this.filterActivityV2SubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent.Factory>() {
            @Override
            public ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent.Factory get() {
                return new FilterActivityV2SubcomponentFactory();
            }
        };
        this.liveWriteCommentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent.Factory>() {
            @Override
            public ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent.Factory get() {
                return new LiveWriteCommentActivitySubcomponentFactory();
            }
        };
        this.allTabActivitySubcomponentFactoryProvider = new Provider<AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent.Factory>() {
            @Override
            public AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent.Factory get() {
                return new AllTabActivitySubcomponentFactory();
            }
        };
        this.loginActivitySubcomponentFactoryProvider = new Provider<AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent.Factory>() {
            @Override
            public AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent.Factory get() {
                return new LoginActivitySubcomponentFactory();
            }
        };
        this.appUpdateActivitySubcomponentFactoryProvider = new Provider<AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent.Factory>() {
            @Override
            public AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent.Factory get() {
                return new AppUpdateActivitySubcomponentFactory();
            }
        };
        this.sharedCouponDetailActivitySubcomponentFactoryProvider = new Provider<MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent.Factory>() {
            @Override
            public MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent.Factory get() {
                return new SharedCouponDetailActivitySubcomponentFactory();
            }
        };
        // Context is assigned before the network chain because the core API factory is built from
        // this provider.
        this.contextProvider = InstanceFactory.create(context);
        // The core API is the root of the network chain: the Gama API service, API service, Gson,
        // settings program and site API providers are each created from this single cached
        // instance.
        this.provideCoreApiProvider = DoubleCheck.provider(NetworkModule_ProvideCoreApiFactory.create(networkModule, this.contextProvider));
        this.provideGamaApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGamaApiServiceFactory.create(networkModule, this.provideCoreApiProvider));
        this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, this.provideCoreApiProvider));
        // Gson comes from the core API provider rather than being built alone, and it feeds the
        // socket service, the dummy live event and the filter manager, so it has to be assigned
        // before all three.
        this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModule, this.provideCoreApiProvider));
        // The application wrapper is created here, just before its first users, the socket service
        // and the dummy live event.
        this.applicationProvider = InstanceFactory.create(garnofenApplication);
        // The socket service needs Gson and the application; as a cached instance it is the same
        // object handed to AllTabActivity, the basket fragment, LiveBetFragment,
        // ProgramListFragment and both ViewModel assisted factories.
        this.provideSocketServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSocketServiceFactory.create(networkModule, this.provideGsonProvider, this.applicationProvider));
        this.provideDummyLiveEventProvider = DoubleCheck.provider(ProgramModule_ProvideDummyLiveEventFactory.create(programModule, this.applicationProvider, this.provideGsonProvider));
        // The bulletin service depends on five providers: both API services, the context, the
        // socket service and the dummy live event. It is therefore the last of the network chain,
        // and most injectors below read it.
        this.provideBultenServiceProvider = DoubleCheck.provider(ProgramModule_ProvideBultenServiceFactory.create(programModule, this.provideGamaApiServiceProvider, this.provideApiServiceProvider, this.contextProvider, this.provideSocketServiceProvider, this.provideDummyLiveEventProvider));
        // Settings program is another consumer of the core API; it must be set before the filter
        // manager on the next line, which takes it.
        this.provideSettingsProgramProvider = DoubleCheck.provider(NetworkModule_ProvideSettingsProgramFactory.create(networkModule, this.provideCoreApiProvider));
        // The filter manager needs the application, Gson and settings program, and in turn is the
        // only input of the three event-type maps at the end, so it must come before them.
        this.provideAppFilterManagerProvider = DoubleCheck.provider(ProgramModule_ProvideAppFilterManagerFactory.create(programModule, this.applicationProvider, this.provideGsonProvider, this.provideSettingsProgramProvider));
        // RxBus has no dependencies; the filter service model is built from it, so the bus is
        // assigned first.
        this.provideRxBusProvider = DoubleCheck.provider(NetworkModule_ProvideRxBusFactory.create(networkModule));
        this.filterServiceModelProvider = DoubleCheck.provider(ProgramModule_ProvideFilterServiceModelFactory.create(programModule, this.provideRxBusProvider));
        // The site API is read only by the announcement use case on the next line.
        this.provideSiteApiProvider = DoubleCheck.provider(NetworkModule_ProvideSiteApiFactory.create(networkModule, this.provideCoreApiProvider));
        // Constructed from the context and site API and cached, so LoginActivity, AllTabActivity
        // and every HomePageFragmentViewModel built here share one AnnouncementUseCase.
        this.provideAnnouncementUseCaseProvider = DoubleCheck.provider(AnnouncementUseCase_Factory.create(this.contextProvider, this.provideSiteApiProvider));
        // Each mask is derived from the same cached AppFilterManager yet kept in its own cached
        // HashMap. Which of the three feeds which screen is fixed only by the injectors and
        // assisted factories below.
        this.provideFilterMaskProvider = DoubleCheck.provider(ProgramModule_ProvideFilterMaskFactory.create(programModule, this.provideAppFilterManagerProvider));
        this.provideFootballMaskProvider = DoubleCheck.provider(ProgramModule_ProvideFootballMaskFactory.create(programModule, this.provideAppFilterManagerProvider));
        this.provideFilterLiveProvider = DoubleCheck.provider(ProgramModule_ProvideFilterLiveFactory.create(programModule, this.provideAppFilterManagerProvider));
    }

    /**
     * Sets four members on the application. The activity dispatcher and ProgramCacheService are
     * new objects per call, while the bulletin service and filter manager are the shared cached
     * instances. programCacheService is evaluated before the bulletin service line, so that call
     * already triggers the bulletin service's construction.
     */
    private GarnofenApplication injectGarnofenApplication(GarnofenApplication garnofenApplication) {
        GarnofenApplication_MembersInjector.injectActivityInjector(garnofenApplication, activityInjector());
        GarnofenApplication_MembersInjector.injectProgramCacheService(garnofenApplication, programCacheService());
        GarnofenApplication_MembersInjector.injectBultenService(garnofenApplication, this.provideBultenServiceProvider.get());
        // The first get of the filter manager also builds the settings program and Gson if no
        // earlier call has done so.
        GarnofenApplication_MembersInjector.injectAppFilterManager(garnofenApplication, this.provideAppFilterManagerProvider.get());
        return garnofenApplication;
    }

    /**
     * Public entry for the application; the helper's return value is dropped because the caller
     * already holds the object.
     */
    @Override
    public void injectApplication(GarnofenApplication garnofenApplication) {
        injectGarnofenApplication(garnofenApplication);
    }

    /**
     * Accepts a Context and does nothing with it; the graph uses only the context given to the
     * Builder.
     */
    @Override
    public void injectContext(Context context) {
    }

    /**
     * Every activity and fragment factory follows this pattern: Preconditions.checkNotNull throws
     * NullPointerException for a null target, then one Impl is built for that single instance.
     */
    private final class SharedCouponDetailActivitySubcomponentFactory implements MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent.Factory {
        @Override
        public MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent create(SharedCouponDetailActivity sharedCouponDetailActivity) {
            Preconditions.checkNotNull(sharedCouponDetailActivity);
            return new SharedCouponDetailActivitySubcomponentImpl(sharedCouponDetailActivity);
        }
    }

    /**
     * Injects only a view model factory. The same four-entry map is repeated in the AppUpdate,
     * CouponPlayedStatus and HomePageFragmentV2 subcomponents, so a ViewModel added to one map is
     * not available through the others until added to each.
     */
    private final class SharedCouponDetailActivitySubcomponentImpl implements MpiActivityModule_ContributeSharedCouponDetailActivity$garnofen_storeProdRelease$SharedCouponDetailActivitySubcomponent {
        /**
         * Assigned once by initialize and reused by every map this Impl builds; it is not
         * DoubleCheck-wrapped, so no caching of its result happens in this component.
         */
        private Provider<HomePageFragmentViewModel> homePageFragmentViewModelProvider;

        private SharedCouponDetailActivitySubcomponentImpl(SharedCouponDetailActivity sharedCouponDetailActivity) {
            initialize(sharedCouponDetailActivity);
        }

        /**
         * Builds a fresh map per call, keyed by ViewModel class. The raw Provider casts let
         * providers of specific ViewModel types sit in a map typed Provider<ViewModel>.
         * ImmutableMap.of throws on a null value, so initialize must have set
         * homePageFragmentViewModelProvider first, which the constructor guarantees.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CouponPlayStatusViewModel.class, (Provider) CouponPlayStatusViewModel_Factory.create(), HomePageFragmentViewModel.class, (Provider) this.homePageFragmentViewModelProvider, AppUpdateViewModel.class, (Provider) AppUpdateViewModel_Factory.create(), SharedCouponViewModel.class, (Provider) SharedCouponViewModel_Factory.getInstance());
        }

        /**
         * Returns the activity only so the call can chain; inject ignores the result.
         */
        private SharedCouponDetailActivity injectSharedCouponDetailActivity(SharedCouponDetailActivity sharedCouponDetailActivity) {
            SharedCouponDetailActivity_MembersInjector.injectViewModelFactory(sharedCouponDetailActivity, viewModelFactory());
            return sharedCouponDetailActivity;
        }

        /**
         * The activity argument is not used; the view model provider only needs the root's cached
         * announcement provider, reached through DaggerAppComponent.this.
         */
        private void initialize(SharedCouponDetailActivity sharedCouponDetailActivity) {
            this.homePageFragmentViewModelProvider = HomePageFragmentViewModel_Factory.create(DaggerAppComponent.this.provideAnnouncementUseCaseProvider);
        }

        /**
         * Creates a new AppViewModelFactory around a new map on each injection, so two activities
         * never share a factory object.
         */
        private AppViewModelFactory viewModelFactory() {
            return new AppViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(SharedCouponDetailActivity sharedCouponDetailActivity) {
            injectSharedCouponDetailActivity(sharedCouponDetailActivity);
        }
    }

    /**
     * Same null check and one Impl per AppUpdateActivity instance as the shared-coupon factory.
     */
    private final class AppUpdateActivitySubcomponentFactory implements AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent.Factory {
        @Override
        public AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent create(AppUpdateActivity appUpdateActivity) {
            Preconditions.checkNotNull(appUpdateActivity);
            return new AppUpdateActivitySubcomponentImpl(appUpdateActivity);
        }
    }

    /**
     * Apart from the injected activity class this matches the shared-coupon subcomponent,
     * including the four ViewModel entries and the uncached home page view model provider.
     */
    private final class AppUpdateActivitySubcomponentImpl implements AppUpdateActivityModule_ContributeAppUpdateActivity$garnofen_storeProdRelease$AppUpdateActivitySubcomponent {
        private Provider<HomePageFragmentViewModel> homePageFragmentViewModelProvider;

        private AppUpdateActivitySubcomponentImpl(AppUpdateActivity appUpdateActivity) {
            initialize(appUpdateActivity);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CouponPlayStatusViewModel.class, (Provider) CouponPlayStatusViewModel_Factory.create(), HomePageFragmentViewModel.class, (Provider) this.homePageFragmentViewModelProvider, AppUpdateViewModel.class, (Provider) AppUpdateViewModel_Factory.create(), SharedCouponViewModel.class, (Provider) SharedCouponViewModel_Factory.getInstance());
        }

        private AppUpdateActivity injectAppUpdateActivity(AppUpdateActivity appUpdateActivity) {
            // The view model factory is the only member set; the activity receives no services
            // directly.
            AppUpdateActivity_MembersInjector.injectViewModelFactory(appUpdateActivity, viewModelFactory());
            return appUpdateActivity;
        }

        private void initialize(AppUpdateActivity appUpdateActivity) {
            // Runs from the constructor, so the provider is ready before any call to inject builds
            // the map.
            this.homePageFragmentViewModelProvider = HomePageFragmentViewModel_Factory.create(DaggerAppComponent.this.provideAnnouncementUseCaseProvider);
        }

        private AppViewModelFactory viewModelFactory() {
            return new AppViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(AppUpdateActivity appUpdateActivity) {
            injectAppUpdateActivity(appUpdateActivity);
        }
    }

    /**
     * Produces one stateless Impl per LoginActivity after rejecting null.
     */
    private final class LoginActivitySubcomponentFactory implements AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent.Factory {
        @Override
        public AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent create(LoginActivity loginActivity) {
            Preconditions.checkNotNull(loginActivity);
            return new LoginActivitySubcomponentImpl(loginActivity);
        }
    }

    /**
     * Keeps no state; the constructor drops the activity because the only member it sets, the
     * announcement use case, comes from the root's cached provider.
     */
    private final class LoginActivitySubcomponentImpl implements AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent {
        private LoginActivitySubcomponentImpl(LoginActivity loginActivity) {
        }

        private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
            // The get here may be the first for the announcement use case and so build the site
            // API and core API on the calling thread.
            LoginActivity_MembersInjector.injectAnnouncementUseCase(loginActivity, DaggerAppComponent.this.provideAnnouncementUseCaseProvider.get());
            return loginActivity;
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }
    }

    /**
     * Each AllTabActivity gets its own Impl and, with it, its own set of eighteen fragment factory
     * providers built in initialize.
     */
    private final class AllTabActivitySubcomponentFactory implements AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent.Factory {
        @Override
        public AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent create(AllTabActivity allTabActivity) {
            Preconditions.checkNotNull(allTabActivity);
            return new AllTabActivitySubcomponentImpl(allTabActivity);
        }
    }

    /**
     * Subcomponent for AllTabActivity: it sets four root services and a fragment dispatcher. Every
     * fragment subcomponent class below is an inner class of it and is reached through the factory
     * providers that feed that dispatcher. The fragment classes still take every service from the
     * root through DaggerAppComponent.this, so a fragment sees the same service objects as its
     * activity.
     */
    private final class AllTabActivitySubcomponentImpl implements AllTabActivityModule_ContributeAllTabActivity$AllTabActivitySubcomponent {
        /**
         * Eighteen fragment factory providers, assigned in initialize during construction and read
         * only when the fragment map is built.
         */
        private Provider<ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent.Factory> programMainFragmentV2SubcomponentFactoryProvider;
        private Provider<ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent.Factory> liveBetFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent.Factory> liveBetProgramFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent.Factory> liveBetProgramListPageFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent.Factory> liveBetCommentsFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent.Factory> liveBetScoreBoardFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent.Factory> liveBetStatisticsFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent.Factory> highlightsDialogFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent.Factory> statisticsFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent.Factory> liveBroadcastMediaPlayerFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent.Factory> programListFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent.Factory> homePageFragmentV2SubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory> couponDetailFragmentV2SubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent.Factory> savedCouponDetailFragmentV2SubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent.Factory> basketCouponFragmentV2SubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent.Factory> couponPlayedStatusFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory> kupondasCouponDetailFragmentSubcomponentFactoryProvider;
        private Provider<StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent.Factory> n6EditorCouponDetailFragmentV2SubcomponentFactoryProvider;

        /**
         * Rejects a null basket fragment, then builds one Impl per fragment instance.
         */
        private final class BasketCouponFragmentV2SubcomponentFactory implements StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent create(BasketCouponFragmentV2 basketCouponFragmentV2) {
                Preconditions.checkNotNull(basketCouponFragmentV2);
                return new BasketCouponFragmentV2SubcomponentImpl(basketCouponFragmentV2);
            }
        }

        /**
         * Fragment subcomponents with nothing to remember keep no fields; the constructor argument
         * is ignored.
         */
        private final class BasketCouponFragmentV2SubcomponentImpl implements StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent {
            private BasketCouponFragmentV2SubcomponentImpl(BasketCouponFragmentV2 basketCouponFragmentV2) {
            }

            /**
             * Gives the basket fragment the cached bulletin and socket services, the same objects
             * AllTabActivity received.
             */
            private BasketCouponFragmentV2 injectBasketCouponFragmentV2(BasketCouponFragmentV2 basketCouponFragmentV2) {
                BasketCouponFragmentV2_MembersInjector.injectBultenService(basketCouponFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                BasketCouponFragmentV2_MembersInjector.injectSocketService(basketCouponFragmentV2, DaggerAppComponent.this.provideSocketServiceProvider.get());
                return basketCouponFragmentV2;
            }

            @Override
            public void inject(BasketCouponFragmentV2 basketCouponFragmentV2) {
                injectBasketCouponFragmentV2(basketCouponFragmentV2);
            }
        }

        /**
         * Creates the subcomponent for the mycoupons CouponDetailFragmentV2, which is the class
         * imported under that simple name.
         */
        private final class CouponDetailFragmentV2SubcomponentFactory implements StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent create(CouponDetailFragmentV2 couponDetailFragmentV2) {
                Preconditions.checkNotNull(couponDetailFragmentV2);
                return new CouponDetailFragmentV2SubcomponentImpl(couponDetailFragmentV2);
            }
        }

        private final class CouponDetailFragmentV2SubcomponentImpl implements StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent {
            private CouponDetailFragmentV2SubcomponentImpl(CouponDetailFragmentV2 couponDetailFragmentV2) {
            }

            /**
             * Two injectors set members on the same object: first the BaseCouponDetailFragmentV2
             * members, then the subclass's own, each receiving the same cached BultenService. The
             * subclass injector is written fully qualified because the imported
             * CouponDetailFragmentV2_MembersInjector belongs to the kupondas fragment that shares
             * the simple name.
             */
            private CouponDetailFragmentV2 injectCouponDetailFragmentV2(CouponDetailFragmentV2 couponDetailFragmentV2) {
                BaseCouponDetailFragmentV2_MembersInjector.injectBultenService(couponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                com.garnofen.ui.tabstack.mycoupons.fragments.CouponDetailFragmentV2_MembersInjector.injectBultenService(couponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return couponDetailFragmentV2;
            }

            @Override
            public void inject(CouponDetailFragmentV2 couponDetailFragmentV2) {
                injectCouponDetailFragmentV2(couponDetailFragmentV2);
            }
        }

        private final class CouponPlayedStatusFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent create(CouponPlayedStatusFragment couponPlayedStatusFragment) {
                Preconditions.checkNotNull(couponPlayedStatusFragment);
                return new CouponPlayedStatusFragmentSubcomponentImpl(couponPlayedStatusFragment);
            }
        }

        /**
         * Same four-entry ViewModel map as the activity subcomponents; the fragment receives only
         * a view model factory, no services.
         */
        private final class CouponPlayedStatusFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent {
            private Provider<HomePageFragmentViewModel> homePageFragmentViewModelProvider;

            private CouponPlayedStatusFragmentSubcomponentImpl(CouponPlayedStatusFragment couponPlayedStatusFragment) {
                initialize(couponPlayedStatusFragment);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CouponPlayStatusViewModel.class, (Provider) CouponPlayStatusViewModel_Factory.create(), HomePageFragmentViewModel.class, (Provider) this.homePageFragmentViewModelProvider, AppUpdateViewModel.class, (Provider) AppUpdateViewModel_Factory.create(), SharedCouponViewModel.class, (Provider) SharedCouponViewModel_Factory.getInstance());
            }

            private CouponPlayedStatusFragment injectCouponPlayedStatusFragment(CouponPlayedStatusFragment couponPlayedStatusFragment) {
                CouponPlayedStatusFragment_MembersInjector.injectViewModelFactory(couponPlayedStatusFragment, viewModelFactory());
                return couponPlayedStatusFragment;
            }

            private void initialize(CouponPlayedStatusFragment couponPlayedStatusFragment) {
                // The provider holds the root's announcement provider, not its value, so the use
                // case is fetched only when the home page view model is requested.
                this.homePageFragmentViewModelProvider = HomePageFragmentViewModel_Factory.create(DaggerAppComponent.this.provideAnnouncementUseCaseProvider);
            }

            private AppViewModelFactory viewModelFactory() {
                // A new factory and map on every injection of a CouponPlayedStatusFragment.
                return new AppViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            @Override
            public void inject(CouponPlayedStatusFragment couponPlayedStatusFragment) {
                injectCouponPlayedStatusFragment(couponPlayedStatusFragment);
            }
        }

        private final class HighlightsDialogFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent create(HighlightsDialogFragment highlightsDialogFragment) {
                Preconditions.checkNotNull(highlightsDialogFragment);
                return new HighlightsDialogFragmentSubcomponentImpl(highlightsDialogFragment);
            }
        }

        /**
         * inject sets nothing on the dialog; the subcomponent still exists so the fragment
         * dispatcher finds an entry for HighlightsDialogFragment instead of throwing
         * IllegalArgumentException.
         */
        private final class HighlightsDialogFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent {
            private HighlightsDialogFragmentSubcomponentImpl(HighlightsDialogFragment highlightsDialogFragment) {
            }

            @Override
            public void inject(HighlightsDialogFragment highlightsDialogFragment) {
            }
        }

        private final class HomePageFragmentV2SubcomponentFactory implements StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent create(HomePageFragmentV2 homePageFragmentV2) {
                Preconditions.checkNotNull(homePageFragmentV2);
                return new HomePageFragmentV2SubcomponentImpl(homePageFragmentV2);
            }
        }

        /**
         * Injects four members. Both the factory's map entry and the directly injected view model
         * draw on the cached AnnouncementUseCase.
         */
        private final class HomePageFragmentV2SubcomponentImpl implements StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent {
            private Provider<HomePageFragmentViewModel> homePageFragmentViewModelProvider;

            private HomePageFragmentV2SubcomponentImpl(HomePageFragmentV2 homePageFragmentV2) {
                initialize(homePageFragmentV2);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CouponPlayStatusViewModel.class, (Provider) CouponPlayStatusViewModel_Factory.create(), HomePageFragmentViewModel.class, (Provider) this.homePageFragmentViewModelProvider, AppUpdateViewModel.class, (Provider) AppUpdateViewModel_Factory.create(), SharedCouponViewModel.class, (Provider) SharedCouponViewModel_Factory.getInstance());
            }

            private HomePageFragmentV2 injectHomePageFragmentV2(HomePageFragmentV2 homePageFragmentV2) {
                HomePageFragmentV2_MembersInjector.injectBultenService(homePageFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                // The filter service is the cached instance built from RxBus, shared with
                // CategoryActivity, ProgramListFragment and LiveBetProgramListPageFragment.
                HomePageFragmentV2_MembersInjector.injectFilterService(homePageFragmentV2, (FilterServiceModel) DaggerAppComponent.this.filterServiceModelProvider.get());
                HomePageFragmentV2_MembersInjector.injectViewModelFactory(homePageFragmentV2, viewModelFactory());
                // The view model passed here is built by homePageFragmentViewModel with new on
                // every injection, apart from the provider held in the factory's map.
                HomePageFragmentV2_MembersInjector.injectViewModel(homePageFragmentV2, homePageFragmentViewModel());
                return homePageFragmentV2;
            }

            private void initialize(HomePageFragmentV2 homePageFragmentV2) {
                // Assigned from the constructor, before the map that needs it can be built.
                this.homePageFragmentViewModelProvider = HomePageFragmentViewModel_Factory.create(DaggerAppComponent.this.provideAnnouncementUseCaseProvider);
            }

            /**
             * Constructs the view model directly from the cached use case; this get may be the
             * first and so build the site API chain.
             */
            private HomePageFragmentViewModel homePageFragmentViewModel() {
                return new HomePageFragmentViewModel(DaggerAppComponent.this.provideAnnouncementUseCaseProvider.get());
            }

            private AppViewModelFactory viewModelFactory() {
                return new AppViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            @Override
            public void inject(HomePageFragmentV2 homePageFragmentV2) {
                injectHomePageFragmentV2(homePageFragmentV2);
            }
        }

        /**
         * Handles the kupondas CouponDetailFragmentV2, a different class from the mycoupons one
         * despite the shared simple name; the signatures use the fully qualified name to keep the
         * two apart.
         */
        private final class KupondasCouponDetailFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent create(com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2 couponDetailFragmentV2) {
                Preconditions.checkNotNull(couponDetailFragmentV2);
                return new KupondasCouponDetailFragmentSubcomponentImpl(couponDetailFragmentV2);
            }
        }

        private final class KupondasCouponDetailFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent {
            private KupondasCouponDetailFragmentSubcomponentImpl(com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2 couponDetailFragmentV2) {
            }

            /**
             * Uses the imported CouponDetailFragmentV2_MembersInjector, which is the kupondas one,
             * and sets only the bulletin service; unlike the mycoupons fragment, no base-class
             * injector runs here.
             */
            private com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2 injectCouponDetailFragmentV2(com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2 couponDetailFragmentV2) {
                CouponDetailFragmentV2_MembersInjector.injectBultenService(couponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return couponDetailFragmentV2;
            }

            @Override
            public void inject(com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2 couponDetailFragmentV2) {
                injectCouponDetailFragmentV2(couponDetailFragmentV2);
            }
        }

        private final class LiveBetCommentsFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent create(LiveBetCommentsFragment liveBetCommentsFragment) {
                Preconditions.checkNotNull(liveBetCommentsFragment);
                return new LiveBetCommentsFragmentSubcomponentImpl(liveBetCommentsFragment);
            }
        }

        private final class LiveBetCommentsFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent {
            private LiveBetCommentsFragmentSubcomponentImpl(LiveBetCommentsFragment liveBetCommentsFragment) {
            }

            /**
             * The comments fragment receives only the cached bulletin service.
             */
            private LiveBetCommentsFragment injectLiveBetCommentsFragment(LiveBetCommentsFragment liveBetCommentsFragment) {
                LiveBetCommentsFragment_MembersInjector.injectBultenService(liveBetCommentsFragment, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return liveBetCommentsFragment;
            }

            @Override
            public void inject(LiveBetCommentsFragment liveBetCommentsFragment) {
                injectLiveBetCommentsFragment(liveBetCommentsFragment);
            }
        }

        private final class LiveBetFragmentSubcomponentFactory implements ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent.Factory {
            @Override
            public ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent create(LiveBetFragment liveBetFragment) {
                Preconditions.checkNotNull(liveBetFragment);
                return new LiveBetFragmentSubcomponentImpl(liveBetFragment);
            }
        }

        /**
         * First of the two stateful subcomponents: it keeps the fragment it was created for,
         * because its StatefulViewModelFactory is built with that fragment as an argument. The
         * dispatcher passes the same instance to create and then to inject.
         */
        private final class LiveBetFragmentSubcomponentImpl implements ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent {
            private final LiveBetFragment liveBetFragment;

            private LiveBetFragmentSubcomponentImpl(LiveBetFragment liveBetFragment) {
                this.liveBetFragment = liveBetFragment;
            }

            /**
             * One-entry map from LiveBetViewModel to a new assisted factory from the root, rebuilt
             * on each call.
             */
            private Map<Class<? extends ViewModel>, ViewModelAssistedFactory<? extends ViewModel>> getMapOfClassOfAndViewModelAssistedFactory() {
                return ImmutableMap.of(LiveBetViewModel.class, DaggerAppComponent.this.liveBetViewModelFactory());
            }

            /**
             * The socket and bulletin services are set before the view model factory, but since
             * the factory holds providers, this order does not change which objects it later gets.
             */
            private LiveBetFragment injectLiveBetFragment(LiveBetFragment liveBetFragment) {
                LiveBetFragment_MembersInjector.injectSocketService(liveBetFragment, DaggerAppComponent.this.provideSocketServiceProvider.get());
                LiveBetFragment_MembersInjector.injectBultenService(liveBetFragment, DaggerAppComponent.this.provideBultenServiceProvider.get());
                LiveBetFragment_MembersInjector.injectViewModelFactory(liveBetFragment, statefulViewModelFactory());
                return liveBetFragment;
            }

            /**
             * Combines the assisted factory map, the fragment kept at creation and the default
             * arguments from ProgramDetailModule_ProvideDefaultArgsFactory; a new factory is made
             * for each injection.
             */
            private StatefulViewModelFactory statefulViewModelFactory() {
                return new StatefulViewModelFactory(getMapOfClassOfAndViewModelAssistedFactory(), this.liveBetFragment, ProgramDetailModule_ProvideDefaultArgsFactory.provideDefaultArgs());
            }

            @Override
            public void inject(LiveBetFragment liveBetFragment) {
                injectLiveBetFragment(liveBetFragment);
            }
        }

        private final class LiveBetProgramFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent create(LiveBetProgramFragment liveBetProgramFragment) {
                Preconditions.checkNotNull(liveBetProgramFragment);
                return new LiveBetProgramFragmentSubcomponentImpl(liveBetProgramFragment);
            }
        }

        private final class LiveBetProgramFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent {
            private LiveBetProgramFragmentSubcomponentImpl(LiveBetProgramFragment liveBetProgramFragment) {
            }

            /**
             * Receives the shared RxBus and the football mask as its program models, the same
             * cached map given to LiveBetViewModel's assisted factory and to ProgramListFragment
             * as tab program models.
             */
            private LiveBetProgramFragment injectLiveBetProgramFragment(LiveBetProgramFragment liveBetProgramFragment) {
                LiveBetProgramFragment_MembersInjector.injectRxBus(liveBetProgramFragment, DaggerAppComponent.this.provideRxBusProvider.get());
                LiveBetProgramFragment_MembersInjector.injectProgramModels(liveBetProgramFragment, DaggerAppComponent.this.provideFootballMaskProvider.get());
                return liveBetProgramFragment;
            }

            @Override
            public void inject(LiveBetProgramFragment liveBetProgramFragment) {
                injectLiveBetProgramFragment(liveBetProgramFragment);
            }
        }

        private final class LiveBetProgramListPageFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent create(LiveBetProgramListPageFragment liveBetProgramListPageFragment) {
                Preconditions.checkNotNull(liveBetProgramListPageFragment);
                return new LiveBetProgramListPageFragmentSubcomponentImpl(liveBetProgramListPageFragment);
            }
        }

        private final class LiveBetProgramListPageFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent {
            private LiveBetProgramListPageFragmentSubcomponentImpl(LiveBetProgramListPageFragment liveBetProgramListPageFragment) {
            }

            /**
             * Gets the cached filter service model and bulletin service; no ViewModel factory is
             * involved.
             */
            private LiveBetProgramListPageFragment injectLiveBetProgramListPageFragment(LiveBetProgramListPageFragment liveBetProgramListPageFragment) {
                LiveBetProgramListPageFragment_MembersInjector.injectFilterService(liveBetProgramListPageFragment, (FilterServiceModel) DaggerAppComponent.this.filterServiceModelProvider.get());
                LiveBetProgramListPageFragment_MembersInjector.injectBultenService(liveBetProgramListPageFragment, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return liveBetProgramListPageFragment;
            }

            @Override
            public void inject(LiveBetProgramListPageFragment liveBetProgramListPageFragment) {
                injectLiveBetProgramListPageFragment(liveBetProgramListPageFragment);
            }
        }

        private final class LiveBetScoreBoardFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent create(LiveBetScoreBoardFragment liveBetScoreBoardFragment) {
                Preconditions.checkNotNull(liveBetScoreBoardFragment);
                return new LiveBetScoreBoardFragmentSubcomponentImpl(liveBetScoreBoardFragment);
            }
        }

        /**
         * Scoreboard injection sets no members; the entry exists so the dispatcher has a factory
         * for LiveBetScoreBoardFragment.
         */
        private final class LiveBetScoreBoardFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent {
            private LiveBetScoreBoardFragmentSubcomponentImpl(LiveBetScoreBoardFragment liveBetScoreBoardFragment) {
            }

            @Override
            public void inject(LiveBetScoreBoardFragment liveBetScoreBoardFragment) {
            }
        }

        private final class LiveBetStatisticsFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent create(LiveBetStatisticsFragment liveBetStatisticsFragment) {
                Preconditions.checkNotNull(liveBetStatisticsFragment);
                return new LiveBetStatisticsFragmentSubcomponentImpl(liveBetStatisticsFragment);
            }
        }

        /**
         * LiveBetStatisticsFragment is registered under the football statistics module entry and
         * receives no members when injected.
         */
        private final class LiveBetStatisticsFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent {
            private LiveBetStatisticsFragmentSubcomponentImpl(LiveBetStatisticsFragment liveBetStatisticsFragment) {
            }

            @Override
            public void inject(LiveBetStatisticsFragment liveBetStatisticsFragment) {
            }
        }

        private final class LiveBroadcastMediaPlayerFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent create(LiveBroadcastMediaPlayerFragment liveBroadcastMediaPlayerFragment) {
                Preconditions.checkNotNull(liveBroadcastMediaPlayerFragment);
                return new LiveBroadcastMediaPlayerFragmentSubcomponentImpl(liveBroadcastMediaPlayerFragment);
            }
        }

        /**
         * Registered so the media player fragment can go through the dispatcher without an error,
         * though inject leaves it unchanged.
         */
        private final class LiveBroadcastMediaPlayerFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent {
            private LiveBroadcastMediaPlayerFragmentSubcomponentImpl(LiveBroadcastMediaPlayerFragment liveBroadcastMediaPlayerFragment) {
            }

            @Override
            public void inject(LiveBroadcastMediaPlayerFragment liveBroadcastMediaPlayerFragment) {
            }
        }

        private final class N6EditorCouponDetailFragmentV2SubcomponentFactory implements StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent create(N6EditorCouponDetailFragmentV2 n6EditorCouponDetailFragmentV2) {
                Preconditions.checkNotNull(n6EditorCouponDetailFragmentV2);
                return new N6EditorCouponDetailFragmentV2SubcomponentImpl(n6EditorCouponDetailFragmentV2);
            }
        }

        /**
         * One Impl per editor coupon fragment; it keeps nothing and sets only the bulletin
         * service.
         */
        private final class N6EditorCouponDetailFragmentV2SubcomponentImpl implements StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent {
            private N6EditorCouponDetailFragmentV2SubcomponentImpl(N6EditorCouponDetailFragmentV2 n6EditorCouponDetailFragmentV2) {
            }

            private N6EditorCouponDetailFragmentV2 injectN6EditorCouponDetailFragmentV2(N6EditorCouponDetailFragmentV2 n6EditorCouponDetailFragmentV2) {
                N6EditorCouponDetailFragmentV2_MembersInjector.injectBultenService(n6EditorCouponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return n6EditorCouponDetailFragmentV2;
            }

            @Override
            public void inject(N6EditorCouponDetailFragmentV2 n6EditorCouponDetailFragmentV2) {
                injectN6EditorCouponDetailFragmentV2(n6EditorCouponDetailFragmentV2);
            }
        }

        private final class ProgramListFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent create(ProgramListFragment programListFragment) {
                Preconditions.checkNotNull(programListFragment);
                return new ProgramListFragmentSubcomponentImpl(programListFragment);
            }
        }

        /**
         * ProgramListFragment receives seven members, more than any other screen here.
         */
        private final class ProgramListFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent {
            private ProgramListFragmentSubcomponentImpl(ProgramListFragment programListFragment) {
            }

            /**
             * All three event-type maps arrive under different member names: the filter mask as
             * other program models, filter live as program models and the football mask as tab
             * program models. Swapping two of these calls still compiles because the types match,
             * so only these lines keep the pairing.
             */
            private ProgramListFragment injectProgramListFragment(ProgramListFragment programListFragment) {
                ProgramListFragment_MembersInjector.injectFilterService(programListFragment, (FilterServiceModel) DaggerAppComponent.this.filterServiceModelProvider.get());
                ProgramListFragment_MembersInjector.injectOtherProgramModels(programListFragment, DaggerAppComponent.this.provideFilterMaskProvider.get());
                ProgramListFragment_MembersInjector.injectBultenService(programListFragment, DaggerAppComponent.this.provideBultenServiceProvider.get());
                ProgramListFragment_MembersInjector.injectRxBus(programListFragment, DaggerAppComponent.this.provideRxBusProvider.get());
                ProgramListFragment_MembersInjector.injectSocketService(programListFragment, DaggerAppComponent.this.provideSocketServiceProvider.get());
                ProgramListFragment_MembersInjector.injectProgramModels(programListFragment, DaggerAppComponent.this.provideFilterLiveProvider.get());
                ProgramListFragment_MembersInjector.injectTabProgramModels(programListFragment, DaggerAppComponent.this.provideFootballMaskProvider.get());
                return programListFragment;
            }

            @Override
            public void inject(ProgramListFragment programListFragment) {
                injectProgramListFragment(programListFragment);
            }
        }

        private final class ProgramMainFragmentV2SubcomponentFactory implements ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent.Factory {
            @Override
            public ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent create(ProgramMainFragmentV2 programMainFragmentV2) {
                Preconditions.checkNotNull(programMainFragmentV2);
                return new ProgramMainFragmentV2SubcomponentImpl(programMainFragmentV2);
            }
        }

        /**
         * Mirrors LiveBetFragmentSubcomponentImpl for ProgramV2ViewModel; the fragment is kept so
         * its StatefulViewModelFactory can be built with it.
         */
        private final class ProgramMainFragmentV2SubcomponentImpl implements ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent {
            private final ProgramMainFragmentV2 programMainFragmentV2;

            private ProgramMainFragmentV2SubcomponentImpl(ProgramMainFragmentV2 programMainFragmentV2) {
                this.programMainFragmentV2 = programMainFragmentV2;
            }

            private Map<Class<? extends ViewModel>, ViewModelAssistedFactory<? extends ViewModel>> getMapOfClassOfAndViewModelAssistedFactory() {
                // The assisted factory receives the filter mask provider, so ProgramV2ViewModel
                // and this fragment's program models refer to one cached HashMap.
                return ImmutableMap.of(ProgramV2ViewModel.class, DaggerAppComponent.this.programV2ViewModelFactory());
            }

            /**
             * The view model factory is set first here, unlike LiveBetFragment; because it holds
             * providers, the order does not change which services it receives.
             */
            private ProgramMainFragmentV2 injectProgramMainFragmentV2(ProgramMainFragmentV2 programMainFragmentV2) {
                ProgramMainFragmentV2_MembersInjector.injectViewModelFactory(programMainFragmentV2, statefulViewModelFactory());
                ProgramMainFragmentV2_MembersInjector.injectBultenService(programMainFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                ProgramMainFragmentV2_MembersInjector.injectProgramModels(programMainFragmentV2, DaggerAppComponent.this.provideFilterMaskProvider.get());
                ProgramMainFragmentV2_MembersInjector.injectRxBus(programMainFragmentV2, DaggerAppComponent.this.provideRxBusProvider.get());
                return programMainFragmentV2;
            }

            private StatefulViewModelFactory statefulViewModelFactory() {
                // Uses default arguments from ProgramMainModule_ProvideDefaultArgsFactory rather
                // than the program detail ones used by LiveBetFragment.
                return new StatefulViewModelFactory(getMapOfClassOfAndViewModelAssistedFactory(), this.programMainFragmentV2, ProgramMainModule_ProvideDefaultArgsFactory.provideDefaultArgs());
            }

            @Override
            public void inject(ProgramMainFragmentV2 programMainFragmentV2) {
                injectProgramMainFragmentV2(programMainFragmentV2);
            }
        }

        private final class SavedCouponDetailFragmentV2SubcomponentFactory implements StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent create(SavedCouponDetailFragmentV2 savedCouponDetailFragmentV2) {
                Preconditions.checkNotNull(savedCouponDetailFragmentV2);
                return new SavedCouponDetailFragmentV2SubcomponentImpl(savedCouponDetailFragmentV2);
            }
        }

        /**
         * Keeps no state; the saved coupon fragment only needs the bulletin service.
         */
        private final class SavedCouponDetailFragmentV2SubcomponentImpl implements StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent {
            private SavedCouponDetailFragmentV2SubcomponentImpl(SavedCouponDetailFragmentV2 savedCouponDetailFragmentV2) {
            }

            /**
             * Same two-step injection as the mycoupons coupon detail: base-class members first,
             * then this subclass, each with the cached bulletin service.
             */
            private SavedCouponDetailFragmentV2 injectSavedCouponDetailFragmentV2(SavedCouponDetailFragmentV2 savedCouponDetailFragmentV2) {
                BaseCouponDetailFragmentV2_MembersInjector.injectBultenService(savedCouponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                SavedCouponDetailFragmentV2_MembersInjector.injectBultenService(savedCouponDetailFragmentV2, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return savedCouponDetailFragmentV2;
            }

            @Override
            public void inject(SavedCouponDetailFragmentV2 savedCouponDetailFragmentV2) {
                injectSavedCouponDetailFragmentV2(savedCouponDetailFragmentV2);
            }
        }

        private final class StatisticsFragmentSubcomponentFactory implements StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent.Factory {
            @Override
            public StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent create(StatisticsFragment statisticsFragment) {
                Preconditions.checkNotNull(statisticsFragment);
                return new StatisticsFragmentSubcomponentImpl(statisticsFragment);
            }
        }

        private final class StatisticsFragmentSubcomponentImpl implements StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent {
            private StatisticsFragmentSubcomponentImpl(StatisticsFragment statisticsFragment) {
            }

            /**
             * The statistics fragment under the statistic package receives only the bulletin
             * service; the football statistics fragment receives nothing.
             */
            private StatisticsFragment injectStatisticsFragment(StatisticsFragment statisticsFragment) {
                StatisticsFragment_MembersInjector.injectBultenService(statisticsFragment, DaggerAppComponent.this.provideBultenServiceProvider.get());
                return statisticsFragment;
            }

            @Override
            public void inject(StatisticsFragment statisticsFragment) {
                injectStatisticsFragment(statisticsFragment);
            }
        }

        /**
         * The constructor fills all eighteen fragment factory providers before any inject call, so
         * the fragment map never holds a null value; ImmutableMap.Builder.put would throw
         * NullPointerException on one.
         */
        private AllTabActivitySubcomponentImpl(AllTabActivity allTabActivity) {
            initialize(allTabActivity);
        }

        /**
         * Twenty-six entries: the eight root activity factory providers followed by the eighteen
         * fragment ones from this Impl. A repeated key makes build throw IllegalArgumentException;
         * the two CouponDetailFragmentV2 entries are distinct keys because they are different
         * classes.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(26);
            builder.put(SplashActivity.class, DaggerAppComponent.this.splashActivitySubcomponentFactoryProvider);
            builder.put(CategoryActivity.class, DaggerAppComponent.this.categoryActivitySubcomponentFactoryProvider);
            builder.put(FilterActivityV2.class, DaggerAppComponent.this.filterActivityV2SubcomponentFactoryProvider);
            builder.put(LiveWriteCommentActivity.class, DaggerAppComponent.this.liveWriteCommentActivitySubcomponentFactoryProvider);
            builder.put(AllTabActivity.class, DaggerAppComponent.this.allTabActivitySubcomponentFactoryProvider);
            builder.put(LoginActivity.class, DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider);
            builder.put(AppUpdateActivity.class, DaggerAppComponent.this.appUpdateActivitySubcomponentFactoryProvider);
            builder.put(SharedCouponDetailActivity.class, DaggerAppComponent.this.sharedCouponDetailActivitySubcomponentFactoryProvider);
            builder.put(ProgramMainFragmentV2.class, this.programMainFragmentV2SubcomponentFactoryProvider);
            builder.put(LiveBetFragment.class, this.liveBetFragmentSubcomponentFactoryProvider);
            builder.put(LiveBetProgramFragment.class, this.liveBetProgramFragmentSubcomponentFactoryProvider);
            builder.put(LiveBetProgramListPageFragment.class, this.liveBetProgramListPageFragmentSubcomponentFactoryProvider);
            builder.put(LiveBetCommentsFragment.class, this.liveBetCommentsFragmentSubcomponentFactoryProvider);
            builder.put(LiveBetScoreBoardFragment.class, this.liveBetScoreBoardFragmentSubcomponentFactoryProvider);
            builder.put(LiveBetStatisticsFragment.class, this.liveBetStatisticsFragmentSubcomponentFactoryProvider);
            builder.put(HighlightsDialogFragment.class, this.highlightsDialogFragmentSubcomponentFactoryProvider);
            builder.put(StatisticsFragment.class, this.statisticsFragmentSubcomponentFactoryProvider);
            builder.put(LiveBroadcastMediaPlayerFragment.class, this.liveBroadcastMediaPlayerFragmentSubcomponentFactoryProvider);
            builder.put(ProgramListFragment.class, this.programListFragmentSubcomponentFactoryProvider);
            builder.put(HomePageFragmentV2.class, this.homePageFragmentV2SubcomponentFactoryProvider);
            builder.put(CouponDetailFragmentV2.class, this.couponDetailFragmentV2SubcomponentFactoryProvider);
            builder.put(SavedCouponDetailFragmentV2.class, this.savedCouponDetailFragmentV2SubcomponentFactoryProvider);
            builder.put(BasketCouponFragmentV2.class, this.basketCouponFragmentV2SubcomponentFactoryProvider);
            builder.put(CouponPlayedStatusFragment.class, this.couponPlayedStatusFragmentSubcomponentFactoryProvider);
            builder.put(com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2.class, this.kupondasCouponDetailFragmentSubcomponentFactoryProvider);
            builder.put(N6EditorCouponDetailFragmentV2.class, this.n6EditorCouponDetailFragmentV2SubcomponentFactoryProvider);
            return builder.build();
        }

        /**
         * A new dispatcher per call, with no class-name entries; a fragment whose exact class is
         * not a key is not injected, and inject throws IllegalArgumentException for it.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
        }

        /**
         * Sets four cached root services and then the fragment dispatcher; the dispatcher is built
         * from this Impl's providers, so fragments injected through it use this activity's
         * subcomponent.
         */
        private AllTabActivity injectAllTabActivity(AllTabActivity allTabActivity) {
            AllTabActivity_MembersInjector.injectSocketService(allTabActivity, DaggerAppComponent.this.provideSocketServiceProvider.get());
            AllTabActivity_MembersInjector.injectRxBus(allTabActivity, DaggerAppComponent.this.provideRxBusProvider.get());
            AllTabActivity_MembersInjector.injectBultenService(allTabActivity, DaggerAppComponent.this.provideBultenServiceProvider.get());
            AllTabActivity_MembersInjector.injectAnnouncementUseCase(allTabActivity, DaggerAppComponent.this.provideAnnouncementUseCaseProvider.get());
            AllTabActivity_MembersInjector.injectFragmentInjector(allTabActivity, getDispatchingAndroidInjectorOfFragment());
            return allTabActivity;
        }

        /**
         * The activity argument is not used; each provider's get builds a new factory object, and
         * since those factories are inner classes of this Impl, they belong to this activity's
         * subcomponent.
         */
        private void initialize(AllTabActivity allTabActivity) {
            this.programMainFragmentV2SubcomponentFactoryProvider = new Provider<ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent.Factory>() {
                @Override
                public ProgramMainFragmentModule_ContributeProgramMainFragmentInjector$ProgramMainFragmentV2Subcomponent.Factory get() {
                    return new ProgramMainFragmentV2SubcomponentFactory();
                }
            };
            this.liveBetFragmentSubcomponentFactoryProvider = new Provider<ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent.Factory>() {
                @Override
                public ProgramDetailFragmentModule_ContributeLiveBetFragmentInjector$LiveBetFragmentSubcomponent.Factory get() {
                    return new LiveBetFragmentSubcomponentFactory();
                }
            };
            this.liveBetProgramFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBetProgramFragment$LiveBetProgramFragmentSubcomponent.Factory get() {
                    return new LiveBetProgramFragmentSubcomponentFactory();
                }
            };
            this.liveBetProgramListPageFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBetProgramListPageFragment$LiveBetProgramListPageFragmentSubcomponent.Factory get() {
                    return new LiveBetProgramListPageFragmentSubcomponentFactory();
                }
            };
            this.liveBetCommentsFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBetCommentsPageFragment$LiveBetCommentsFragmentSubcomponent.Factory get() {
                    return new LiveBetCommentsFragmentSubcomponentFactory();
                }
            };
            this.liveBetScoreBoardFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBetScoreBoardFragment$LiveBetScoreBoardFragmentSubcomponent.Factory get() {
                    return new LiveBetScoreBoardFragmentSubcomponentFactory();
                }
            };
            this.liveBetStatisticsFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBetStatisticsFootballFragment$LiveBetStatisticsFragmentSubcomponent.Factory get() {
                    return new LiveBetStatisticsFragmentSubcomponentFactory();
                }
            };
            this.highlightsDialogFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeHighlightsDialogFragment$HighlightsDialogFragmentSubcomponent.Factory get() {
                    return new HighlightsDialogFragmentSubcomponentFactory();
                }
            };
            this.statisticsFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeStatisticsFragment$StatisticsFragmentSubcomponent.Factory get() {
                    return new StatisticsFragmentSubcomponentFactory();
                }
            };
            this.liveBroadcastMediaPlayerFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeLiveBroadcastMediaPlayerFragment$LiveBroadcastMediaPlayerFragmentSubcomponent.Factory get() {
                    return new LiveBroadcastMediaPlayerFragmentSubcomponentFactory();
                }
            };
            this.programListFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeProgramListFragment$ProgramListFragmentSubcomponent.Factory get() {
                    return new ProgramListFragmentSubcomponentFactory();
                }
            };
            this.homePageFragmentV2SubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeHomeFragmentV2$HomePageFragmentV2Subcomponent.Factory get() {
                    return new HomePageFragmentV2SubcomponentFactory();
                }
            };
            this.couponDetailFragmentV2SubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory get() {
                    return new CouponDetailFragmentV2SubcomponentFactory();
                }
            };
            this.savedCouponDetailFragmentV2SubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeSavedCouponDetailFragment$SavedCouponDetailFragmentV2Subcomponent.Factory get() {
                    return new SavedCouponDetailFragmentV2SubcomponentFactory();
                }
            };
            this.basketCouponFragmentV2SubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent.Factory get() {
                    return new BasketCouponFragmentV2SubcomponentFactory();
                }
            };
            this.couponPlayedStatusFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeCouponPlayedStatusFragment$CouponPlayedStatusFragmentSubcomponent.Factory get() {
                    return new CouponPlayedStatusFragmentSubcomponentFactory();
                }
            };
            this.kupondasCouponDetailFragmentSubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeKupondasCouponDetailFragment$CouponDetailFragmentV2Subcomponent.Factory get() {
                    return new KupondasCouponDetailFragmentSubcomponentFactory();
                }
            };
            this.n6EditorCouponDetailFragmentV2SubcomponentFactoryProvider = new Provider<StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent.Factory>() {
                @Override
                public StatelessFragmentModule_ContributeEditorCouponDetailFragment$N6EditorCouponDetailFragmentV2Subcomponent.Factory get() {
                    return new N6EditorCouponDetailFragmentV2SubcomponentFactory();
                }
            };
        }

        @Override
        public void inject(AllTabActivity allTabActivity) {
            injectAllTabActivity(allTabActivity);
        }
    }

    /**
     * Rejects null, then builds one stateless Impl per comment-writing activity.
     */
    private final class LiveWriteCommentActivitySubcomponentFactory implements ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent.Factory {
        @Override
        public ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent create(LiveWriteCommentActivity liveWriteCommentActivity) {
            Preconditions.checkNotNull(liveWriteCommentActivity);
            return new LiveWriteCommentActivitySubcomponentImpl(liveWriteCommentActivity);
        }
    }

    private final class LiveWriteCommentActivitySubcomponentImpl implements ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent {
        private LiveWriteCommentActivitySubcomponentImpl(LiveWriteCommentActivity liveWriteCommentActivity) {
        }

        /**
         * The comment-writing activity receives only the cached bulletin service.
         */
        private LiveWriteCommentActivity injectLiveWriteCommentActivity(LiveWriteCommentActivity liveWriteCommentActivity) {
            LiveWriteCommentActivity_MembersInjector.injectBultenService(liveWriteCommentActivity, DaggerAppComponent.this.provideBultenServiceProvider.get());
            return liveWriteCommentActivity;
        }

        @Override
        public void inject(LiveWriteCommentActivity liveWriteCommentActivity) {
            injectLiveWriteCommentActivity(liveWriteCommentActivity);
        }
    }

    private final class FilterActivityV2SubcomponentFactory implements ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent.Factory {
        @Override
        public ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent create(FilterActivityV2 filterActivityV2) {
            Preconditions.checkNotNull(filterActivityV2);
            return new FilterActivityV2SubcomponentImpl(filterActivityV2);
        }
    }

    /**
     * inject sets nothing on FilterActivityV2; the subcomponent exists so the activity dispatcher
     * has an entry for it.
     */
    private final class FilterActivityV2SubcomponentImpl implements ActivityModule_ContributeFilterActivity$garnofen_storeProdRelease$FilterActivityV2Subcomponent {
        private FilterActivityV2SubcomponentImpl(FilterActivityV2 filterActivityV2) {
        }

        @Override
        public void inject(FilterActivityV2 filterActivityV2) {
        }
    }

    private final class CategoryActivitySubcomponentFactory implements ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent.Factory {
        @Override
        public ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent create(CategoryActivity categoryActivity) {
            Preconditions.checkNotNull(categoryActivity);
            return new CategoryActivitySubcomponentImpl(categoryActivity);
        }
    }

    private final class CategoryActivitySubcomponentImpl implements ActivityModule_ContributeCategoryActivity$garnofen_storeProdRelease$CategoryActivitySubcomponent {
        private CategoryActivitySubcomponentImpl(CategoryActivity categoryActivity) {
        }

        /**
         * Sets the cached bulletin service and filter service model, the same objects the
         * fragments inside AllTabActivity receive.
         */
        private CategoryActivity injectCategoryActivity(CategoryActivity categoryActivity) {
            CategoryActivity_MembersInjector.injectBultenService(categoryActivity, DaggerAppComponent.this.provideBultenServiceProvider.get());
            CategoryActivity_MembersInjector.injectFilterServiceModel(categoryActivity, (FilterServiceModel) DaggerAppComponent.this.filterServiceModelProvider.get());
            return categoryActivity;
        }

        @Override
        public void inject(CategoryActivity categoryActivity) {
            injectCategoryActivity(categoryActivity);
        }
    }

    private final class SplashActivitySubcomponentFactory implements ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent.Factory {
        @Override
        public ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent create(SplashActivity splashActivity) {
            Preconditions.checkNotNull(splashActivity);
            return new SplashActivitySubcomponentImpl(splashActivity);
        }
    }

    /**
     * Keeps no state; the only member it sets comes from the root's stored application.
     */
    private final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivity$garnofen_storeProdRelease$SplashActivitySubcomponent {
        private SplashActivitySubcomponentImpl(SplashActivity splashActivity) {
        }

        private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
            // Gives SplashActivity the application object passed to the Builder, read from the
            // plain field rather than applicationProvider; both refer to the same instance.
            SplashActivity_MembersInjector.injectApplication(splashActivity, DaggerAppComponent.this.garnofenApplication);
            return splashActivity;
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }
    }

    /**
     * Collects the two required values. The setters can be called in any order, each rejects null
     * at once with NullPointerException and returns this so calls can chain.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Null until withApplication runs; build refuses to proceed while either field is still
         * null.
         */
        private GarnofenApplication app;
        private Context context;

        private Builder() {
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type if its
            // setter was never called; because the setters reject null, this only catches a
            // skipped setter.
            Preconditions.checkBuilderRequirement(this.app, GarnofenApplication.class);
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            // New ProgramModule and NetworkModule objects are made here, so every build call
            // yields a component with its own modules and its own cached services.
            return new DaggerAppComponent(new ProgramModule(), new NetworkModule(), this.app, this.context);
        }

        @Override
        public Builder withApplication(GarnofenApplication garnofenApplication) {
            Preconditions.checkNotNull(garnofenApplication);
            this.app = garnofenApplication;
            return this;
        }

        @Override
        public Builder withContext(Context context) {
            // The context may differ from the application; the graph uses it for contextProvider,
            // which feeds the core API, the bulletin service, the announcement use case and the
            // program ViewModel factory.
            Preconditions.checkNotNull(context);
            this.context = context;
            return this;
        }
    }
}
