/*
 * Builds the SDK's object graph for one execution: the factory checks its inputs and creates a
 * component holding an AppProvider, partner data, plugin id, execute id and an optional Lifecycle.
 * initialize wires provider objects in dependency order, so each one is built from providers set
 * before it, ending with the RoktViewModel factory. Most dependencies are fetched from AppProvider
 * on demand through small delegate providers. The execute state bag, event callback and execute
 * lifecycle observer are memoized once per component. getViewModelFactory exposes the view-model
 * factory through a map keyed by the RoktViewModel class.
 */
package com.raltetia.roktsdk.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import Nn.FontFamilyStore;
import Nn.RoktLifeCycleObserver;

import Rn.AssistedFactory;
import Rn.ViewModelFactory;
import Rn.ViewModelFactoryImpl;

import Wn.RoktSdkConfig;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import Yn.DiagnosticRepository;
import Yn.DomainMapper;
import Yn.EventRepository;
import Yn.FontRepository;
import Yn.InitRepository;
import Yn.LayoutRepository;
import Yn.SignalTimeOnSiteRepository;
import Yn.SignalViewedRepository;
import Yn.TimingsRepository;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.ExecuteLifeCycleObserver;
import com.raltetia.roktsdk.ExecuteLifeCycleObserver_Factory;
import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.PartnerDataInfo;
import com.raltetia.roktsdk.Rokt;
import com.raltetia.roktsdk.RoktViewModel;
import com.raltetia.roktsdk.RoktViewModel_Factory;
import com.raltetia.roktsdk.RoktViewModel_Factory_Impl;
import com.raltetia.roktsdk.di.application.AppProvider;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public final class DaggerRoktSdkComponent {
  private DaggerRoktSdkComponent() {
  }

  /**
   * Each call returns a new stateless Factory, and the components it creates share no memoized
   * state with one another.
   */
  public static RoktSdkComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements RoktSdkComponent.Factory {
    @Override
    public RoktSdkComponent create(AppProvider appProvider, PartnerDataInfo partnerInfo,
        String pluginId, String executeId, Lifecycle lifecycle) {
      // AppProvider, partner info, plugin id and execute id must be non-null or create throws a
      // NullPointerException here; lifecycle is not checked and may be null, which matches the
      // nullable provider built for it in initialize.
      Preconditions.checkNotNull(appProvider);
      Preconditions.checkNotNull(partnerInfo);
      Preconditions.checkNotNull(pluginId);
      Preconditions.checkNotNull(executeId);
      return new RoktSdkComponentImpl(appProvider, partnerInfo, pluginId, executeId, lifecycle);
    }
  }

  /**
   * Holds the graph for one create call; every memoized provider lives in its own fields, so two
   * components never share an execute state bag or observer.
   */
  private static final class RoktSdkComponentImpl implements RoktSdkComponent {
    private final RoktSdkComponentImpl roktSdkComponentImpl = this;

    /**
     * Only these three constructor values are kept as fields; executeId and lifecycle survive only
     * inside the providers set up by initialize.
     */
    private final AppProvider appProvider;

    private final PartnerDataInfo partnerInfo;

    private final String pluginId;

    /**
     * Provider fields are assigned once in initialize and not changed afterwards.
     */
    private Provider<LayoutRepository> getLayoutRepositoryProvider;

    private Provider<EventRepository> getEventRepositoryProvider;

    private Provider<DiagnosticRepository> getDiagnosticRepositoryProvider;

    private Provider<TimingsRepository> getTimingsRepositoryProvider;

    private Provider<RoktSdkConfig> getRoktSdkConfigProvider;

    private Provider<DeviceConfigurationProvider> getDeviceConfigurationProvider;

    private Provider<ApplicationStateRepository> getApplicationStateRepositoryProvider;

    private Provider<PartnerDataInfo> partnerInfoProvider;

    private Provider<String> pluginIdProvider;

    private Provider<FontFamilyStore> getFontFamilyStoreProvider;

    private Provider<String> executeIdProvider;

    private Provider<ExecuteStateBag> provideExecuteStateBagProvider;

    private Provider<Rokt.RoktEventCallback> provideRoktEventCallbackProvider;

    private Provider<Context> getContextProvider;

    private Provider<Lifecycle> getLifecycleProvider;

    /**
     * Two Lifecycle providers exist: getLifecycleProvider asks AppProvider each time and fails on
     * null, while lifecycleProvider returns the value passed to create, which may be null.
     */
    private Provider<Lifecycle> lifecycleProvider;

    private Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider;

    private Provider<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    /**
     * Held as the concrete factory type so RoktViewModel_Factory_Impl can wrap it into
     * factoryProvider.
     */
    private RoktViewModel_Factory roktViewModelProvider;

    /**
     * Typed as Provider<RoktViewModel.Factory> so it can be placed in the view-model map.
     */
    private Provider<RoktViewModel.Factory> factoryProvider;

    private RoktSdkComponentImpl(AppProvider appProviderParam,
        PartnerDataInfo partnerInfoParam, String pluginIdParam, String executeId,
        Lifecycle lifecycleParam) {
      this.appProvider = appProviderParam;
      this.partnerInfo = partnerInfoParam;
      this.pluginId = pluginIdParam;

      initialize(appProviderParam, partnerInfoParam, pluginIdParam, executeId, lifecycleParam);

    }

    private void initialize(final AppProvider appProviderParam, final PartnerDataInfo partnerInfoParam,
        final String pluginIdParam, final String executeId, final Lifecycle lifecycleParam) {
      // Delegating providers come first because the composite factories below capture their
      // provider arguments when created; a field still unset at that point would be captured as
      // null.
      this.getLayoutRepositoryProvider = new GetLayoutRepositoryProvider(appProvider);
      this.getEventRepositoryProvider = new GetEventRepositoryProvider(appProvider);
      this.getDiagnosticRepositoryProvider = new GetDiagnosticRepositoryProvider(appProvider);
      this.getTimingsRepositoryProvider = new GetTimingsRepositoryProvider(appProvider);
      this.getRoktSdkConfigProvider = new GetRoktSdkConfigProvider(appProvider);
      this.getDeviceConfigurationProvider = new GetDeviceConfigurationProviderProvider(appProvider);
      this.getApplicationStateRepositoryProvider = new GetApplicationStateRepositoryProvider(appProvider);
      // InstanceFactory wraps a value already in hand, so get() returns that same object on each
      // call.
      this.partnerInfoProvider = InstanceFactory.create(partnerInfoParam);
      this.pluginIdProvider = InstanceFactory.create(pluginIdParam);
      this.getFontFamilyStoreProvider = new GetFontFamilyStoreProvider(appProvider);
      this.executeIdProvider = InstanceFactory.create(executeId);
      // DoubleCheck memoizes the factory, so the first get() builds the ExecuteStateBag from the
      // application state repository and execute id, and later calls in this component reuse it.
      this.provideExecuteStateBagProvider = DoubleCheck.provider(SdkModule_Companion_ProvideExecuteStateBagFactory.create(getApplicationStateRepositoryProvider, executeIdProvider));
      // The event callback is memoized as well and is built from the memoized state bag, so both
      // refer to one bag per component.
      this.provideRoktEventCallbackProvider = DoubleCheck.provider(SdkModule_Companion_ProvideRoktEventCallbackFactory.create(provideExecuteStateBagProvider));
      this.getContextProvider = new GetContextProvider(appProvider);
      this.getLifecycleProvider = new GetLifecycleProvider(appProvider);
      // createNullable accepts a null lifecycle, unlike InstanceFactory.create used above.
      this.lifecycleProvider = InstanceFactory.createNullable(lifecycleParam);
      // The observer gets both lifecycles: the one from AppProvider and the optional one passed to
      // create.
      this.executeLifeCycleObserverProvider = DoubleCheck.provider(ExecuteLifeCycleObserver_Factory.create(getContextProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, getLifecycleProvider, lifecycleProvider));
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(appProvider);
      // Not wrapped in DoubleCheck, so this factory keeps no instance of its own; it receives the
      // memoized callback and observer providers, so every view model it makes gets the same
      // callback and observer.
      this.roktViewModelProvider = RoktViewModel_Factory.create(getLayoutRepositoryProvider, getEventRepositoryProvider, getDiagnosticRepositoryProvider, getTimingsRepositoryProvider, getRoktSdkConfigProvider, getDeviceConfigurationProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, pluginIdProvider, getFontFamilyStoreProvider, provideRoktEventCallbackProvider, executeLifeCycleObserverProvider, getCoroutineIODispatcherProvider);
      this.factoryProvider = RoktViewModel_Factory_Impl.create(this.roktViewModelProvider);
    }

    /**
     * Most accessors below delegate to AppProvider on each call; checkNotNullFromComponent throws
     * a NullPointerException if AppProvider returns null, so a missing dependency fails here
     * rather than later.
     */
    @Override
    public String getBaseUrl() {
      return Preconditions.checkNotNullFromComponent(appProvider.getBaseUrl());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appProvider.getContext());
    }

    @Override
    public CoroutineDispatcher getCoroutineIODispatcher() {
      return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineIODispatcher());
    }

    @Override
    public CoroutineDispatcher getCoroutineMainDispatcher() {
      return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineMainDispatcher());
    }

    @Override
    public DiagnosticRepository getDiagnosticRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticRepository());
    }

    @Override
    public CoroutineScope getDiagnosticScope() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticScope());
    }

    @Override
    public DomainMapper getDomainMapper() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDomainMapper());
    }

    @Override
    public EventRepository getEventRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getEventRepository());
    }

    @Override
    public FontFamilyStore getFontFamilyStore() {
      return Preconditions.checkNotNullFromComponent(appProvider.getFontFamilyStore());
    }

    @Override
    public Map<String, String> getFontMap() {
      // An empty map passes the null check; only null is rejected.
      return Preconditions.checkNotNullFromComponent(appProvider.getFontMap());
    }

    @Override
    public FontRepository getFontRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getFontRepository());
    }

    @Override
    public String getHeader() {
      return Preconditions.checkNotNullFromComponent(appProvider.getHeader());
    }

    @Override
    public InitRepository getInitRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getInitRepository());
    }

    @Override
    public LayoutRepository getLayoutRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getLayoutRepository());
    }

    @Override
    public Lifecycle getLifecycle() {
      return Preconditions.checkNotNullFromComponent(appProvider.getLifecycle());
    }

    /**
     * Returns the value stored at creation, already checked non-null in create, so no further
     * check is made.
     */
    @Override
    public PartnerDataInfo getPartnerInfo() {
      return partnerInfo;
    }

    /**
     * Same stored value that pluginIdProvider supplies to the view-model factory.
     */
    @Override
    public String getPluginId() {
      return pluginId;
    }

    @Override
    public CoroutineScope getRoktCoroutineApplicationScope() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktCoroutineApplicationScope());
    }

    @Override
    public RoktLifeCycleObserver getRoktLifeCycleObserver() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktLifeCycleObserver());
    }

    @Override
    public RoktSdkConfig getRoktSdkConfig() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSdkConfig());
    }

    @Override
    public SignalTimeOnSiteRepository getRoktSignalTimeOnSiteRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSignalTimeOnSiteRepository());
    }

    @Override
    public SignalViewedRepository getRoktSignalViewedRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSignalViewedRepository());
    }

    @Override
    public TimingsRepository getTimingsRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getTimingsRepository());
    }

    /**
     * A new ViewModelFactoryImpl and map are built on every call, but they all share the
     * component's single factoryProvider.
     */
    @Override
    public ViewModelFactory getViewModelFactory() {
      return daggerViewModelAssistedFactory();
    }

    private ViewModelFactoryImpl daggerViewModelAssistedFactory() {
      return new ViewModelFactoryImpl(mapOfClassOfAndProviderOfViewModelAssistedFactoryOf());
    }

    private Map<Class<? extends ViewModel>, Provider<AssistedFactory<?>>> mapOfClassOfAndProviderOfViewModelAssistedFactoryOf(
        ) {
      // The map has exactly one entry, so only RoktViewModel.class can be looked up; the raw
      // Provider cast is needed because generic types are invariant, so a
      // Provider<RoktViewModel.Factory> cannot be passed where Provider<AssistedFactory<?>> is
      // expected without it.
      return Collections.<Class<? extends ViewModel>, Provider<AssistedFactory<?>>>singletonMap(RoktViewModel.class, (Provider) factoryProvider);
    }

    /**
     * Delegate providers like this one store no value: each get() calls AppProvider again and
     * returns whatever it gives, failing with a NullPointerException on null.
     */
    private static final class GetLayoutRepositoryProvider implements Provider<LayoutRepository> {
      private final AppProvider appProvider;

      GetLayoutRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public LayoutRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getLayoutRepository());
      }
    }

    /**
     * Same delegate pattern as the layout provider; this one feeds the event repository to the
     * view-model factory.
     */
    private static final class GetEventRepositoryProvider implements Provider<EventRepository> {
      private final AppProvider appProvider;

      GetEventRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public EventRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getEventRepository());
      }
    }

    private static final class GetDiagnosticRepositoryProvider implements Provider<DiagnosticRepository> {
      private final AppProvider appProvider;

      GetDiagnosticRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DiagnosticRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticRepository());
      }
    }

    /**
     * Same delegate pattern, for the timings repository passed to the view-model factory.
     */
    private static final class GetTimingsRepositoryProvider implements Provider<TimingsRepository> {
      private final AppProvider appProvider;

      GetTimingsRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public TimingsRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getTimingsRepository());
      }
    }

    private static final class GetRoktSdkConfigProvider implements Provider<RoktSdkConfig> {
      private final AppProvider appProvider;

      GetRoktSdkConfigProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public RoktSdkConfig get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getRoktSdkConfig());
      }
    }

    private static final class GetDeviceConfigurationProviderProvider implements Provider<DeviceConfigurationProvider> {
      private final AppProvider appProvider;

      GetDeviceConfigurationProviderProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DeviceConfigurationProvider get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getDeviceConfigurationProvider());
      }
    }

    /**
     * Shared by the execute state bag factory, the lifecycle observer factory and the view-model
     * factory, yet each receives whatever AppProvider returns at the moment get() is called.
     */
    private static final class GetApplicationStateRepositoryProvider implements Provider<ApplicationStateRepository> {
      private final AppProvider appProvider;

      GetApplicationStateRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public ApplicationStateRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getApplicationStateRepository());
      }
    }

    /**
     * Reads the font family store through AppProvider on each get(), for the view-model factory.
     */
    private static final class GetFontFamilyStoreProvider implements Provider<FontFamilyStore> {
      private final AppProvider appProvider;

      GetFontFamilyStoreProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public FontFamilyStore get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getFontFamilyStore());
      }
    }

    /**
     * Used only by the execute lifecycle observer factory in initialize.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final AppProvider appProvider;

      GetContextProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getContext());
      }
    }

    /**
     * Unlike the nullable lifecycleProvider, this one throws when AppProvider returns no
     * Lifecycle.
     */
    private static final class GetLifecycleProvider implements Provider<Lifecycle> {
      private final AppProvider appProvider;

      GetLifecycleProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Lifecycle get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getLifecycle());
      }
    }

    /**
     * Supplies the IO dispatcher to the view-model factory; nothing here memoizes it, so whether
     * calls return the same dispatcher depends on AppProvider.
     */
    private static final class GetCoroutineIODispatcherProvider implements Provider<CoroutineDispatcher> {
      private final AppProvider appProvider;

      GetCoroutineIODispatcherProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineIODispatcher());
      }
    }
  }
}
