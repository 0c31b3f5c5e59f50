/*
 * Acts as the internal core behind the public API: it builds the service graph on init, runs init
 * and execute work on a shared application coroutine scope, and routes results to callbacks and
 * event listeners. init must run first, because initializeAppProvider is what assigns every
 * lateinit field here; it then launches initJob, whose completion reports success to listeners and
 * to the init callback. execute waits for a still-running initJob and stores a state bag under a
 * timestamp id. It then pipes the observeView flow through the layout handler, the error handler
 * and the collector. executeUxHelper places each returned plugin either in a modal activity or in
 * an embedded placeholder widget. Listeners registered before init live in eventListeners, later
 * ones in applicationStateRepository, and the legacy paths forward RoktLegacy callbacks into those
 * same listeners.
 */
package com.raltetia.roktsdk

import analytics.EventType
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import app.di17.ApiComponent
import com.raltetia.data.impl.repository.EventCache
import com.raltetia.roktsdk.di.application.ApplicationComponent
import com.raltetia.roktsdk.ui.overlay.RoktModalActivity
import config.AppColorConfig
import app.events2.AppConfig
import app.events2.ColorMode
import app.events2.InitStatus
import app.events2.PartnerCacheConfig
import app.events2.SdkSettings
import payment.profile.AppProvider
import diagnostics.DiagnosticSeverity
import diagnostics.DiagnosticType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.LayoutDisplayPreset
import network.model.LayoutResponse
import network.model.NetworkPluginContainerV2
import app.placement.WrappedPlacementExperienceModel
import result.Result
import telemetry.DiagnosticsService
import telemetry.EventsService
import telemetry.SessionTracker
import telemetry.TelemetryMapper
import telemetry.ViewService
import java.lang.ref.WeakReference

/**
 * Every service field below is lateinit and is assigned only by initialiseDependency. Reading one
 * before init has built the graph throws, which is why the public checks go through isInitCalled
 * first.
 */
internal class RoktInternalImplementation {
    /**
     * Holds the most recent init coroutine; execute joins it while it is still active so that an
     * execute issued during init sees the final init status.
     */
    private var initJob: Job? = null

    /**
     * Replaced on every init call, so a second init builds a fresh graph and reassigns all
     * dependent fields from it.
     */
    lateinit var appComponent: ApplicationComponent
        private set

    /**
     * Holds listeners registered before the SDK is initialised, keyed by timestamped view name.
     * The same map instance is handed to each new ApplicationComponent. Init completion and the
     * execute failure paths look keys up with substring matching, not exact equality.
     */
    private val eventListeners: MutableMap<String, RoktEventListener> = mutableMapOf()

    /**
     * legacyExecute adds every callback it creates here, holding a strong reference for as long as
     * this object keeps the list.
     */
    val legacyCallbacks = mutableListOf<RoktLegacy.RoktLegacyCallback>()

    internal lateinit var domainMapper: TelemetryMapper

    internal lateinit var roktLayoutRepository: ViewService

    internal lateinit var initRequestHandler: InitRequestHandler

    internal lateinit var activityLifeCycleObserver: ActivityLifeCycleObserver

    internal lateinit var applicationStateRepository: ApplicationStateRepository

    // Repositories
    internal lateinit var roktEventRepository: EventsService

    internal lateinit var roktDiagnosticRepository: DiagnosticsService

    internal lateinit var realTimeEventStore: EventCache

    internal lateinit var roktSdkConfig: SdkSettings

    internal lateinit var timingsRepository: SessionTracker

    internal lateinit var deviceConfigurationProvider: DeviceConfigurationProvider

    internal lateinit var roktCoroutineApplicationScope: CoroutineScope

    internal lateinit var mainDispatcher: CoroutineDispatcher

    internal lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Read when init builds AppConfig and again whenever a widget is added, so a change made after
     * init alters widgets but not the already-built config.
     */
    private var frameworkType: Rokt.SdkFrameworkType = Rokt.SdkFrameworkType.Android

    /**
     * Keeps the new and legacy SDKs in step by writing the matching RoktLegacy value at the same
     * time as the local one.
     */
    fun setFrameworkType(frameworkType: Rokt.SdkFrameworkType) {
        this.frameworkType = frameworkType
        RoktLegacy.frameworkType = when (frameworkType) {
            Rokt.SdkFrameworkType.Android -> RoktLegacy.SdkFrameworkType.Android
            Rokt.SdkFrameworkType.Cordova -> RoktLegacy.SdkFrameworkType.Cordova
            Rokt.SdkFrameworkType.Flutter -> RoktLegacy.SdkFrameworkType.Flutter
            Rokt.SdkFrameworkType.ReactNative -> RoktLegacy.SdkFrameworkType.ReactNative
            Rokt.SdkFrameworkType.Maui -> RoktLegacy.SdkFrameworkType.Maui
        }
    }

    /**
     * Read only when initializeAppProvider builds ApiComponent, so setEnvironment must be called
     * before init for it to take effect; null selects the same base URL as Prod.
     */
    internal var environment: Rokt.Environment? = null
        private set

    /**
     * Mirrors the choice into RoktLegacy. Custom carries its url across, and TestDcui has no
     * legacy counterpart, so it maps to legacy Test.
     */
    internal fun setEnvironment(environment: Rokt.Environment) {
        this.environment = environment
        RoktLegacy.environment = when (environment) {
            is Rokt.Environment.Custom -> RoktLegacy.Environment.Custom(environment.url)
            Rokt.Environment.Prod -> RoktLegacy.Environment.Prod
            Rokt.Environment.ProdDemo -> RoktLegacy.Environment.ProdDemo
            Rokt.Environment.Stage -> RoktLegacy.Environment.Stage
            Rokt.Environment.Test -> RoktLegacy.Environment.Test
            Rokt.Environment.TestDcui -> RoktLegacy.Environment.Test
        }
    }

    /**
     * Checks isInitCalled first because calling getInitStatus on an unassigned lateinit
     * roktSdkConfig would throw instead of returning false.
     */
    internal fun isSdkInitialised(): Boolean {
        return isInitCalled() && roktSdkConfig.getInitStatus() == InitStatus.INITIALZED
    }

    /**
     * True once initializeAppProvider has assigned appComponent and initialiseDependency has
     * assigned roktSdkConfig. It does not mean that the init request has finished or succeeded.
     */
    internal fun isInitCalled(): Boolean {
        return ::appComponent.isInitialized && ::roktSdkConfig.isInitialized
    }

    /**
     * Each execute2Step overload fills one more argument with null and delegates to the next. The
     * chain ends in execute with timeStampedViewName left null.
     */
    fun execute2Step(
        viewName: String,
        callback: Rokt.RoktCallback,
        roktEventCallback: Rokt.RoktEventCallback,
    ) {
        execute2Step(
            viewName,
            null,
            callback,
            roktEventCallback,
        )
    }

    fun execute2Step(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback,
        roktEventCallback: Rokt.RoktEventCallback,
    ) {
        execute2Step(
            viewName,
            attributes,
            callback,
            null,
            roktEventCallback,
        )
    }

    fun execute2Step(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback,
        placeholders: Map<String, WeakReference<Widget>>?,
        roktEventCallback: Rokt.RoktEventCallback,
    ) {
        execute2Step(
            viewName,
            attributes,
            callback,
            placeholders,
            roktEventCallback,
            null,
        )
    }

    fun execute2Step(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback,
        placeholders: Map<String, WeakReference<Widget>>?,
        roktEventCallback: Rokt.RoktEventCallback,
        fontTypefaces: Map<String, WeakReference<Typeface>>?,
    ) {
        execute(
            viewName,
            attributes,
            callback,
            placeholders,
            roktEventCallback,
            fontTypefaces,
        )
    }

    /**
     * Only this overload forwards a RoktConfig, whose color mode, edge-to-edge and cache settings
     * execute turns into AppColorConfig and PartnerCacheConfig.
     */
    fun execute2Step(
        viewName: String,
        attributes: Map<String, String>? = null,
        callback: Rokt.RoktCallback,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        roktEventCallback: Rokt.RoktEventCallback,
        fontTypefaces: Map<String, WeakReference<Typeface>>? = null,
        config: RoktConfig? = null,
    ) {
        execute(
            viewName,
            attributes,
            callback,
            placeholders,
            roktEventCallback,
            fontTypefaces,
            config = config,
        )
    }

    /**
     * Activity variant of init. It builds the graph from the activity's application, launches the
     * init request, and records the activity as the current one that execute needs before it can
     * show anything.
     */
    internal fun init(
        roktTagId: String,
        appVersion: String,
        activity: Activity,
        fontPostScriptNames: Set<String> = emptySet(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: Rokt.RoktInitCallback? = null,
    ) {
        // Builds the service graph synchronously, so every lateinit field is assigned before the
        // coroutine below starts; the SDK version strings are fixed literals.
        initializeAppProvider(
            context = activity.application,
            appConfig = AppConfig(
                packageName = activity.application.packageName,
                appVersion = appVersion,
                roktTagId = roktTagId,
                frameworkVersion = getFrameworkTypeString(frameworkType),
                mpProductVersion = null,
                mpKitVersion = null,
                osVersion = RoktBuildConfig.versionRelease,
                sdkVersion = "4.12.3",
                wrapperSdkVersion = "2.3",
                deviceType = RoktBuildConfig.deviceName,
            ),
            fontFilePathMap,
        )
        // Starts timing at the beginning of init; the completion handler pauses it, and
        // captureEventTimeStamps later ends it.
        timingsRepository.startSession()
        initJob = roktCoroutineApplicationScope.launch(context = mainDispatcher) {
            initRequestHandler.init(
                fontPostScriptNames = fontPostScriptNames,
                fontFilePathMap = fontFilePathMap,
            ).collect {
                // Runs the legacy init once for each value the init flow emits, so legacy setup
                // happens only after the new init request produces a result.
                RoktLegacy.init(roktTagId, appVersion, activity)
            }
        }
        // Runs whether the job completes, fails or is cancelled. The cause is null only on normal
        // completion, so a failure or a cancellation reports false even if the SDK status reads
        // initialised.
        initJob?.invokeOnCompletion {
            timingsRepository.pause()
            val initSuccess = isSdkInitialised() && it == null
            // Only pre-init listeners whose key contains the init marker text receive
            // InitComplete; listeners registered under a view name are skipped.
            eventListeners.filter { it.key.contains("DEFAULT_ROKT_INIT_EVENT") }.forEach {
                it.value.onEvent(RoktEvent.InitComplete(initSuccess))
            }
            callback?.onInitComplete(initSuccess)
        }
        // Stored as a weak reference so that the SDK does not keep the activity alive; execute
        // treats a cleared reference as having no activity.
        applicationStateRepository.currentActivity = WeakReference(activity)
    }

    /**
     * Application variant of init. It also passes the two version strings into AppConfig and sets
     * no current activity, so execute must later recover an activity from placeholder widgets.
     */
    internal fun init(
        roktTagId: String,
        appVersion: String,
        application: Application,
        fontPostScriptNames: Set<String> = emptySet(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: Rokt.RoktInitCallback? = null,
        mParticleSdkVersion: String? = null,
        mParticleKitVersion: String? = null,
    ) {
        initializeAppProvider(
            context = application,
            appConfig = AppConfig(
                packageName = application.packageName,
                appVersion = appVersion,
                roktTagId = roktTagId,
                frameworkVersion = getFrameworkTypeString(frameworkType),
                mpProductVersion = mParticleSdkVersion,
                mpKitVersion = mParticleKitVersion,
                osVersion = RoktBuildConfig.versionRelease,
                sdkVersion = "4.12.3",
                wrapperSdkVersion = "2.3",
                deviceType = RoktBuildConfig.deviceName,
            ),
            fontFilePathMap,
        )
        timingsRepository.startSession()
        initJob = roktCoroutineApplicationScope.launch(context = mainDispatcher) {
            initRequestHandler.init(
                fontPostScriptNames = fontPostScriptNames,
                fontFilePathMap = fontFilePathMap,
            ).collect {
                RoktLegacy.init(roktTagId, appVersion, application)
            }
        }
        initJob?.invokeOnCompletion {
            timingsRepository.pause()
            val initSuccess = isSdkInitialised() && it == null
            eventListeners.filter { it.key.contains("DEFAULT_ROKT_INIT_EVENT") }.forEach {
                it.value.onEvent(RoktEvent.InitComplete(initSuccess))
            }
            callback?.onInitComplete(initSuccess)
        }
    }

    /**
     * Creates a new AppProvider, ApiComponent and ApplicationComponent on each call. The
     * environment and framework type must already be set, because they are read here.
     */
    private fun initializeAppProvider(
        context: Application,
        appConfig: AppConfig,
        fontFilePathMap: Map<String, String>,
    ) {
        val appProvider = AppProvider(context.baseContext, fontFilePathMap)
        val apiComponent = ApiComponent(
            appProvider = appProvider,
            appConfig = appConfig,
            baseurl = getApiBaseUrl(),
            testEnvironmentHeader = getTestEnvironmentHeader(),
            context = context.baseContext,
        )

        appComponent = ApplicationComponent(
            apiComponent,
            eventListeners,
        )

        // On a repeat init, the observer from the previous graph is detached from the application
        // before the field is replaced, so the old one stops receiving activity callbacks.
        if (::activityLifeCycleObserver.isInitialized) {
            activityLifeCycleObserver.stopObserving(context)
        }
        initialiseDependency(appComponent)

        activityLifeCycleObserver.stopObserving(context)
        activityLifeCycleObserver.startObserving(context)
    }

    /**
     * Pulls each dependency from the component by type; the two dispatchers share a type, so the
     * MAIN and IO names pick between them.
     */
    private fun initialiseDependency(applicationComponent: ApplicationComponent) {
        activityLifeCycleObserver = applicationComponent.get(ActivityLifeCycleObserver::class.java)
        roktLayoutRepository = applicationComponent.get(ViewService::class.java)
        initRequestHandler = applicationComponent.get(InitRequestHandler::class.java)
        applicationStateRepository = applicationComponent.get(ApplicationStateRepository::class.java)
        roktEventRepository = applicationComponent.get(EventsService::class.java)
        roktDiagnosticRepository = applicationComponent.get(DiagnosticsService::class.java)
        timingsRepository = applicationComponent.get(SessionTracker::class.java)
        realTimeEventStore = applicationComponent.get(EventCache::class.java)
        mainDispatcher = applicationComponent.get(
            CoroutineDispatcher::class.java,
            "MAIN",
        )
        ioDispatcher = applicationComponent.get(
            CoroutineDispatcher::class.java,
            "IO",
        )
        roktSdkConfig = applicationComponent.get(SdkSettings::class.java)
        deviceConfigurationProvider =
            applicationComponent.get(DeviceConfigurationProvider::class.java)
        domainMapper = applicationComponent.get(TelemetryMapper::class.java)
        roktCoroutineApplicationScope = applicationComponent.get(CoroutineScope::class.java)
    }

    /**
     * Maps the configured environment to the API base URL given to ApiComponent; Custom uses the
     * caller's url unchanged.
     */
    private fun getApiBaseUrl(): String {
        return when (environment) {
            is Rokt.Environment.Custom -> (environment as Rokt.Environment.Custom).url
            Rokt.Environment.Prod -> "https://mobile-api.sdk.example"
            Rokt.Environment.ProdDemo -> "https://mobile-api-demo.sdk.example"
            Rokt.Environment.Stage -> "https://mobile-api.stage.sdk.example"
            Rokt.Environment.Test -> ""
            Rokt.Environment.TestDcui -> ""
            null -> "https://mobile-api.sdk.example"
        }
    }

    /**
     * The header value depends only on the environment: for example, null or TestDcui gives
     * layouts, while Prod or Custom gives placements.
     */
    private fun getTestEnvironmentHeader(): String {
        return if (environment == null || environment == Rokt.Environment.TestDcui) {
            "layouts"
        } else {
            "placements"
        }
    }

    /**
     * Produces the framework label sent in AppConfig.frameworkVersion; the when covers every
     * SdkFrameworkType, so adding a type forces a new branch here.
     */
    private fun getFrameworkTypeString(frameworkType: Rokt.SdkFrameworkType): String =
        when (frameworkType) {
            Rokt.SdkFrameworkType.Android -> "android"
            Rokt.SdkFrameworkType.Cordova -> "cordova"
            Rokt.SdkFrameworkType.Flutter -> "flutter"
            Rokt.SdkFrameworkType.ReactNative -> "reactNative"
            Rokt.SdkFrameworkType.Maui -> "maui"
        }

    /**
     * An execute counts as successful only while the SDK is initialised and a state bag is still
     * stored under that id.
     */
    internal fun isExecuteSuccess(executeId: String): Boolean {
        return isSdkInitialised() && applicationStateRepository.getExecuteStateBag(executeId) != null
    }

    /**
     * Before init the listener goes into the local pre-init map and any lifecycle is dropped.
     * After init it goes to the repository, with the lifecycle kept in tempLifecycleMap under the
     * same name.
     */
    internal fun registerRoktEventListener(
        roktEventListener: RoktEventListener,
        timeStampedViewName: String,
        lifecycle: Lifecycle? = null,
    ) {
        if (isSdkInitialised()) {
            applicationStateRepository.addEventListener(timeStampedViewName, roktEventListener)
            lifecycle?.let { applicationStateRepository.tempLifecycleMap[timeStampedViewName] = it }
        } else {
            eventListeners[timeStampedViewName] = roktEventListener
        }
    }

    /**
     * Removal is by name, so each listener registered under timeStampedViewName is removed,
     * whichever store holds it.
     */
    internal fun unregisterRoktEventListener(
        timeStampedViewName: String,
    ) {
        // Remove any listeners added to temporary list registered while Init has not been called
        if (isSdkInitialised()) {
            applicationStateRepository.removeEventListeners(timeStampedViewName)
        }
        eventListeners.remove(timeStampedViewName)
    }

    /**
     * Turns the listener mechanism into a cold Flow: each collector registers its own listener
     * under viewName and unregisters it when collection stops. Before init, a second collector
     * with the same viewName replaces the first in the pre-init map.
     */
    internal fun events(viewName: String = "", isGlobal: Boolean = false): Flow<RoktEvent> = callbackFlow {
        val listener = object : RoktEventListener {
            override fun onEvent(event: RoktEvent) {
                // trySend does not suspend, so onEvent never blocks the caller; an event that the
                // channel cannot accept is dropped.
                trySend(event)
            }
        }
        registerRoktEventListener(listener, viewName)
        awaitClose { unregisterRoktEventListener(viewName) }
    }

    /**
     * Closes the init timing session, resumes timing and records the page view; every response
     * field is read null-safely, so a null response records nulls.
     */
    internal fun captureEventTimeStamps(experienceResponse: LayoutResponse?) {
        timingsRepository.endSession()
        timingsRepository.resume()
        timingsRepository.trackPageView(
            layoutId = experienceResponse?.experienceId,
            pageLoadStart = experienceResponse?.timestamps?.start,
            pageLoadEnd = experienceResponse?.timestamps?.end,
        )
    }

    /**
     * Silently does nothing before init or once the application scope is cancelled; otherwise it
     * posts the status on the scope's own default context.
     */
    fun purchaseFinalized(placementId: String, catalogItemId: String, status: Boolean) {
        if (isSdkInitialised() &&
            roktCoroutineApplicationScope.isActive
        ) {
            roktCoroutineApplicationScope.launch {
                roktEventRepository.postLayoutStatus(placementId, catalogItemId, status)
            }
        }
    }

    /**
     * Core execute path. A weak reference to the callback is taken for the failure and collector
     * paths, the timers are restarted, and the rest runs in a main-dispatcher coroutine.
     */
    @Suppress("LongParameterList")
    internal fun execute(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback? = null,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        eventCallback: Rokt.RoktEventCallback? = null,
        fontTypefaces: Map<String, WeakReference<Typeface>>? = null,
        timeStampedViewName: String? = null,
        config: RoktConfig? = null,
    ) {
        // Holding the callback weakly means the host can release it; a collected callback simply
        // receives no onUnload from these paths.
        val callbackWeakReference = callback?.let { WeakReference(it) }
        if (isInitCalled()) {
            // Resets and restarts page timing before any asynchronous work, so the measurement
            // starts at the execute call.
            timingsRepository.reset()
            timingsRepository.startPage()
            roktCoroutineApplicationScope.launch(context = mainDispatcher) {
                // Wait for an init that is still running before checking the SDK state
                if (!isSdkInitialised() && initJob?.isActive == true) {
                    initJob?.join()
                }
                // The Application init never sets an activity, so the first placeholder widget
                // whose context is an Activity supplies one.
                if (applicationStateRepository.currentActivity.get() == null) {
                    attemptSetActivityContextFromPlaceholders(placeholders)
                }

                // Both conditions are needed: without init the services below cannot serve a
                // layout, and without an activity no overlay can be launched.
                if (isSdkInitialised() &&
                    applicationStateRepository.currentActivity.get() != null
                ) {
                    // A millisecond timestamp as text is the key under which the state bag is
                    // stored and later read by isExecuteSuccess and updateEventEndTimestamp.
                    val executeId = System.currentTimeMillis().toString()
                    applicationStateRepository.addExecuteStateBag(
                        executeId = executeId,
                        viewName = viewName,
                        attributes = attributes ?: emptyMap(),
                        callback = callbackWeakReference,
                        placeholders = placeholders,
                        eventCallback = eventCallback,
                    )

                    // Built only when the caller sets a color mode or edge-to-edge. For example,
                    // colorMode null with edgeToEdgeDisplay true gives AppColorConfig(SYSTEM,
                    // true), while no config at all gives null.
                    val appColorConfig = if (config?.colorMode != null || config?.edgeToEdgeDisplay != null) {
                        AppColorConfig(
                            colorMode = when (config.colorMode) {
                                RoktConfig.ColorMode.LIGHT -> ColorMode.LIGHT
                                RoktConfig.ColorMode.DARK -> ColorMode.DARK
                                else -> ColorMode.SYSTEM
                            },
                            edgeToEdge = config.edgeToEdgeDisplay,
                        )
                    } else {
                        null
                    }

                    // Null when there is no config or no cacheConfig; otherwise
                    // toPartnerCacheConfig clamps the duration into its allowed range.
                    val partnerCacheConfig = config?.cacheConfig?.run {
                        toPartnerCacheConfig()
                    }

                    // mapLatest cancels the handler still running for an older emission when a
                    // newer layout arrives. catch handles only errors from observeView and from
                    // that handler; errors thrown inside the collector are not caught here.
                    val flow = roktLayoutRepository
                        .observeView(
                            viewName = viewName,
                            attributes = attributes,
                            partnerCacheConfig = partnerCacheConfig,
                            systemColorMode = deviceConfigurationProvider.getColorMode(appColorConfig?.colorMode),
                        )
                        .mapLatest(
                            executeLayoutHandler(
                                this@RoktInternalImplementation,
                                viewName,
                                attributes,
                                callback,
                                timeStampedViewName,
                            ),
                        )
                        .catch(
                            executeErrorHandler(
                                this@RoktInternalImplementation,
                                callbackWeakReference,
                                viewName,
                            ),
                        )

                    // The launched coroutine's own scope is passed as this, so work started by the
                    // collector is tied to this execute and ends with it.
                    flow.collect(
                        executeCollector(
                            this@RoktInternalImplementation,
                            executeId,
                            this,
                            callbackWeakReference,
                            viewName,
                            attributes,
                            partnerCacheConfig,
                            timeStampedViewName,
                            appColorConfig,
                            fontTypefaces,
                            placeholders,
                            callback,
                            eventCallback,
                        ),
                    )
                } else {
                    // Reached after init has finished but failed, or when no activity is
                    // available; both cases report INIT_FAILED and post a NOT_INITIALIZED
                    // diagnostic carrying the init status label.
                    callbackWeakReference?.get()
                        ?.onUnload(Rokt.UnloadReasons.INIT_FAILED)
                    // Pre-init listeners match by substring, so a key such as checkout-42 gets the
                    // failure for viewName checkout, and an empty viewName matches every key.
                    eventListeners.filter {
                        it.key.contains(other = viewName)
                    }.forEach {
                        it.value.onEvent(RoktEvent.PlacementFailure())
                    }
                    roktDiagnosticRepository.postDiagnostics(
                        diagnosticType = DiagnosticType.NOT_INITIALIZED,
                        msg = roktSdkConfig.getInitStatus().label,
                        severity = DiagnosticSeverity.INFO,
                    )
                }
            }
        } else {
            // init was never called, so the diagnostic repository is unassigned and only the
            // callback and pre-init listeners are notified.
            callbackWeakReference?.get()
                ?.onUnload(Rokt.UnloadReasons.INIT_FAILED)
            eventListeners.filter { it.key.contains(other = viewName) }.forEach {
                it.value.onEvent(RoktEvent.PlacementFailure())
            }
        }
    }

    /**
     * Cleared weak references and non-Activity contexts are skipped; the first Activity in the
     * map's iteration order wins, and nothing changes if none is found.
     */
    private fun attemptSetActivityContextFromPlaceholders(placeholders: Map<String, WeakReference<Widget>>?) {
        placeholders?.values?.map { it.get() }
            ?.mapNotNull { it?.context }
            ?.filterIsInstance<Activity>()
            ?.firstOrNull()?.run { applicationStateRepository.currentActivity = WeakReference(this) }
    }

    /**
     * Does nothing when no state bag exists for executeId.
     */
    internal fun updateEventEndTimestamp(executeId: String) {
        applicationStateRepository.getExecuteStateBag(executeId)?.run {
            eventEndTimeStamp = System.currentTimeMillis()
        }
    }

    /**
     * Requires a prior init, since applicationStateRepository is lateinit.
     */
    internal fun close() {
        applicationStateRepository.closeOverlays()
    }

    /**
     * Shows each returned plugin where its display preset says. Every plugin posts
     * SignalLoadStart, and a failure for one plugin does not stop the others.
     */
    internal suspend fun executeUxHelper(
        partnerDataInfo: PartnerDataInfo,
        plugins: List<NetworkPluginContainerV2>?,
        sessionId: String,
        placeholders: Map<String, WeakReference<Widget>>?,
        partnerAppConfigMode: AppColorConfig?,
        callback: WeakReference<Rokt.RoktCallback>? = null,
    ) {
        // A null or empty list means nothing to show, so the callback gets NO_WIDGET and each
        // listener for the view gets a PlacementFailure without an id.
        if (plugins.isNullOrEmpty()) {
            callback?.get()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
            applicationStateRepository.getAllEventListener(partnerDataInfo.viewName).forEach {
                it.onEvent(RoktEvent.PlacementFailure())
            }
            return
        }
        var hasPluginSuccess = false
        plugins.forEach { plugin ->
            val pluginData = plugin.plugin
            roktEventRepository.postEvent(
                eventType = EventType.SignalLoadStart,
                sessionId = sessionId,
                placementId = pluginData.placement.id,
                catalogItemId = pluginData.placement.instanceId,
            )

            // null preset fails with UNKNOWN. FullScreen and BottomSheet open the modal activity.
            // Every other preset is treated as embedded and needs a placeholder whose key is
            // placeholderName.
            when (val preset = pluginData.placement.displayPreset) {
                null -> handlePluginFailure(
                    callback = callback,
                    viewName = partnerDataInfo.viewName,
                    pluginId = pluginData.pluginId,
                    sessionId = sessionId,
                    callStack = "No valid display preset",
                    unloadReasons = Rokt.UnloadReasons.UNKNOWN,
                )
                LayoutDisplayPreset.FullScreen, LayoutDisplayPreset.BottomSheet -> {
                    val activity = applicationStateRepository.currentActivity.get()
                    if (activity != null) {
                        // The copy carries isFullScreen, so the modal activity can tell FullScreen
                        // (true) apart from BottomSheet (false).
                        RoktModalActivity.startActivity(
                            activity,
                            partnerDataInfo.copy(
                                isFullScreen = preset == LayoutDisplayPreset.FullScreen,
                            ),
                            pluginData.pluginId,
                        )
                        hasPluginSuccess = true
                    } else {
                        handlePluginFailure(
                            callback = callback,
                            viewName = partnerDataInfo.viewName,
                            pluginId = pluginData.pluginId,
                            sessionId = sessionId,
                            callStack = "No current activity to display Overlay Activity",
                            unloadReasons = Rokt.UnloadReasons.UNKNOWN,
                        )
                    }
                }
                else -> {
                    // A missing key and a cleared weak reference both end in UNKNOWN_PLACEHOLDER.
                    val widget: Widget? = placeholders?.get(pluginData.placeholderName)?.get()
                    if (widget == null) {
                        handlePluginFailure(
                            callback = callback,
                            viewName = partnerDataInfo.viewName,
                            pluginId = pluginData.pluginId,
                            sessionId = sessionId,
                            callStack = "No matching embedded placeholder",
                            unloadReasons = Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER,
                        )
                    } else {
                        widget.addViewV2(
                            partnerDataInfo.viewName,
                            partnerDataInfo.executeId,
                            pluginData.pluginId,
                            pluginData.placeholderName,
                            partnerDataInfo.attributes,
                            partnerDataInfo.timeStampedViewName,
                            partnerAppConfigMode,
                            partnerDataInfo.partnerCacheConfig,
                            frameworkType,
                        )
                        hasPluginSuccess = true
                    }
                }
            }
        }
        // Set by any single displayed plugin. For example, with a bottom sheet shown and an
        // embedded plugin lacking its placeholder, the callback still gets one UNKNOWN_PLACEHOLDER
        // and hasCachedView still runs.
        if (!hasPluginSuccess) return

        roktLayoutRepository.hasCachedView(
            viewName = partnerDataInfo.viewName,
            attributes = partnerDataInfo.attributes,
            partnerCacheConfig = partnerDataInfo.partnerCacheConfig,
        )
    }

    /**
     * One plugin failure reaches three places: the callback's onUnload, a PlacementFailure
     * carrying the plugin id for each listener of the view, and an EXECUTE diagnostic whose
     * message is callStack.
     */
    private suspend fun handlePluginFailure(
        callback: WeakReference<Rokt.RoktCallback>?,
        viewName: String,
        pluginId: String,
        sessionId: String,
        callStack: String,
        unloadReasons: Rokt.UnloadReasons,
    ) {
        callback?.get()?.onUnload(unloadReasons)
        applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementFailure(pluginId))
        }
        roktDiagnosticRepository.postDiagnostics(
            diagnosticType = DiagnosticType.EXECUTE,
            msg = callStack,
            sessionId = sessionId,
        )
    }

    /**
     * On a cache hit, restores the sent-event hashes and real-time events saved with the cached
     * view so that they are not sent again, then posts a CACHE_HIT diagnostic.
     */
    internal suspend fun handleExperienceCache(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCache: PartnerCacheConfig?,
    ) {
        val cachedExperienceState = roktLayoutRepository.loadViewState(
            viewName = viewName,
            attributes = attributes,
            partnerCacheConfig = partnerCache,
        )
        cachedExperienceState?.let {
            roktEventRepository.cacheSentHashes(it.sentEventHashes)
            realTimeEventStore.restoreEvents(events = it.realTimeEvents)
        }

        // Non-empty cache attributes win over the execute attributes
        val diagnosticCacheHint = partnerCache?.cacheAttributes?.let { cacheAttributes ->
            cacheAttributes.takeIf { it.isNotEmpty() } ?: attributes
        }

        roktDiagnosticRepository.postDiagnostics(
            diagnosticType = DiagnosticType.CACHE_HIT,
            msg = String.format("Cache hit for view - %s", viewName),
            severity = DiagnosticSeverity.INFO,
            augmentedInfo = mapOf(
                "cacheDuration" to partnerCache?.cacheDurationSeconds.toString(),
                "cacheAttributeKeys" to diagnosticCacheHint?.keys.toString(),
            ),
        )
    }

    /**
     * Adapts a public callback for RoktLegacy. Load and unload go straight to the callback, while
     * the loading-indicator signals go to the repository listeners for viewName.
     */
    internal fun convertToLegacyCallback(callback: Rokt.RoktCallback, viewName: String) =
        object : RoktLegacy.RoktLegacyCallback {
            override fun onLoad() {
                callback.onLoad()
            }

            override fun onUnload(reason: RoktLegacy.UnloadReasons) {
                // An exhaustive one-to-one mapping, so a new legacy unload reason forces a branch
                // here.
                val newReason = when (reason) {
                    RoktLegacy.UnloadReasons.NO_ENGAGEMENT -> Rokt.UnloadReasons.NO_ENGAGEMENT
                    RoktLegacy.UnloadReasons.ENGAGEMENT -> Rokt.UnloadReasons.ENGAGEMENT
                    RoktLegacy.UnloadReasons.INIT_FAILED -> Rokt.UnloadReasons.INIT_FAILED
                    RoktLegacy.UnloadReasons.NO_WIDGET -> Rokt.UnloadReasons.NO_WIDGET
                    RoktLegacy.UnloadReasons.DISMISS -> Rokt.UnloadReasons.DISMISS
                    RoktLegacy.UnloadReasons.UNKNOWN -> Rokt.UnloadReasons.UNKNOWN
                    RoktLegacy.UnloadReasons.INTERNAL_ERROR -> Rokt.UnloadReasons.INTERNAL_ERROR
                    RoktLegacy.UnloadReasons.EMPTY_RESPONSE -> Rokt.UnloadReasons.EMPTY_RESPONSE
                    RoktLegacy.UnloadReasons.UNKNOWN_PLACEHOLDER -> Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER
                }
                callback.onUnload(newReason)
            }

            override fun onShouldShowLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.ShowLoadingIndicator)
                }
            }

            override fun onShouldHideLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.HideLoadingIndicator)
                }
            }
        }

    /**
     * Used when the caller passed no callback. Load and unload are ignored, and every other legacy
     * signal becomes the matching RoktEvent for the listeners of viewName, so events-flow users
     * still see placement activity.
     */
    private fun getDefaultLegacyCallback(viewName: String) =
        object : RoktLegacy.RoktLegacyCallback {
            override fun onLoad() {
            }

            override fun onUnload(reason: RoktLegacy.UnloadReasons) {
            }

            override fun onShouldShowLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.ShowLoadingIndicator)
                }
            }

            override fun onShouldHideLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.HideLoadingIndicator)
                }
            }

            override fun onPlacementClosed(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PlacementClosed(id))
                }
            }

            override fun onPlacementFailure(id: String?) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PlacementFailure(id))
                }
            }

            override fun onOfferEngagement(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.OfferEngagement(id))
                }
            }

            override fun onPositiveEngagement(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PositiveEngagement(id))
                }
            }

            override fun onPlacementCompleted(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PlacementCompleted(id))
                }
            }

            override fun onPlacementReady(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PlacementReady(id))
                }
            }

            override fun onPlacementInteractive(id: String) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    it.onEvent(RoktEvent.PlacementInteractive(id))
                }
            }

            override fun onFirstPositiveEngagement(
                id: String,
                roktEventHandler: RoktLegacy.RoktLegacyEventHandler,
            ) {
                applicationStateRepository.getAllEventListener(viewName).forEach {
                    // The legacy event handler is wrapped in EngagementHandler, so listeners
                    // receive the public type.
                    it.onEvent(RoktEvent.FirstPositiveEngagement(id, EngagementHandler(roktEventHandler)))
                }
            }
        }

    /**
     * Switches to the main dispatcher for the legacy path; roktEventCallback is accepted but not
     * forwarded.
     */
    internal suspend fun legacyExecute2Step(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<WidgetLegacy>>?,
        roktEventCallback: Rokt.RoktEventCallback?,
        experienceModel: Result<WrappedPlacementExperienceModel>,
    ) {
        withContext(mainDispatcher) {
            legacyExecute(viewName, attributes, callback, placeholders, experienceModel)
        }
    }

    internal fun legacyExecute(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<WidgetLegacy>>?,
        experienceModel: Result<WrappedPlacementExperienceModel>,
    ) {
        // Chooses the converted callback or the default listener-forwarding one; either way it is
        // added to legacyCallbacks before RoktLegacy runs.
        val rokLegacyCallback = callback?.let {
            convertToLegacyCallback(it, viewName).also { rc -> legacyCallbacks.add(rc) }
        } ?: getDefaultLegacyCallback(viewName).also { legacyCallbacks.add(it) }
        RoktLegacy.execute(viewName, attributes, rokLegacyCallback, placeholders, experienceModel)
    }

    /**
     * Each live widget is told the framework type and contributes its legacy widget under the same
     * key. Returns null instead of an empty map, for example when the input is null, empty or
     * holds only cleared references.
     */
    internal fun transformWidgets(placeholders: Map<String, WeakReference<Widget>>?): Map<String, WeakReference<WidgetLegacy>>? {
        val transformedWidgets: MutableMap<String, WeakReference<WidgetLegacy>> = mutableMapOf()
        placeholders?.entries?.let { entries ->
            for ((key, value) in entries) {
                val widget = value.get()
                if (widget != null) {
                    widget.addView(frameworkType)
                    transformedWidgets[key] = WeakReference(widget.getWidget())
                }
            }
        }
        return if (transformedWidgets.isEmpty()) null else transformedWidgets
    }
}

private const val API_BASE_URL_DEMO = "https://mobile-api-demo.sdk.example"
private const val API_BASE_URL_PROD = "https://mobile-api.sdk.example"
private const val API_BASE_URL_STAGE = "https://mobile-api.stage.sdk.example"
/**
 * Same text as the key fragment that init completion looks for in eventListeners, so a listener
 * registered under a key containing it receives InitComplete.
 */
private const val DEFAULT_ROKT_INIT_EVENT = "DEFAULT_ROKT_INIT_EVENT"
private const val DEFAULT_VIEW_NAME = "DEFAULT_VIEW_NAME"

fun CacheConfig.toPartnerCacheConfig(): PartnerCacheConfig {
    // The range is inclusive at both ends. For example, 600 stays 600, while 0, a negative value
    // or 6000 becomes the default.
    val cacheDurationSeconds = if (cacheDurationInSeconds in 1..5400) {
        cacheDurationInSeconds
    } else {
        5400L // Default to 90 minutes if invalid
    }

    // Null cacheAttributes become an empty map, so consumers can read the map without a null
    // check.
    return PartnerCacheConfig(
        cacheDurationSeconds = cacheDurationSeconds,
        cacheAttributes = cacheAttributes ?: emptyMap()
    )
}
