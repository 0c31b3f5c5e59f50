/*
 * Drives one placement's layout. An initial-load event fetches a layout response, either from the
 * network or from saved state. The code then picks the plugin whose id equals pluginId, records a
 * token for each instance guid, re-encodes the response as JSON and publishes it as the success
 * view state. UI events come back through handleEvents, which passes layout lifecycle events to
 * the partner callback and the registered listeners, posts platform events with their looked-up
 * tokens, and saves view state. Atomic flags make the load callback, timing send, first-engagement
 * notice and unload notice fire once, and the response handlers must set layoutModel and plugin
 * before later events read them.
 */
package com.raltetia.roktsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.creative.OpenUrlType
import app.events2.InitStatus
import app.events2.PluginViewState
import app.events2.SdkSettings
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.data.impl.repository.EventCache
import com.raltetia.roktsdk.ui.LayoutCloseHandler
import diagnostics.DiagnosticSeverity
import diagnostics.DiagnosticType
import event.model.PlatformEvent
import event.model.LanreTroEvent
import events.EventAttribute
import events.EventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.LayoutDisplayPreset
import network.model.LayoutResponse
import network.model.NetworkPluginV2
import telemetry.DiagnosticsService
import telemetry.EventsService
import telemetry.SessionTracker
import telemetry.ViewService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ViewModel bound to one view name and one plugin id, built by RoktViewModelFactory. Because it
 * implements LayoutCloseHandler, it can be registered with applicationStateRepository and closed
 * from outside through closeLayout.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class RoktViewModel(
    private val roktLayoutRepository: ViewService,
    private val eventRepository: EventsService,
    private val roktDiagnosticRepository: DiagnosticsService,
    private val timingsRepository: SessionTracker,
    private val roktSdkConfig: SdkSettings,
    private val deviceConfigurationProvider: DeviceConfigurationProvider,
    private val applicationStateRepository: ApplicationStateRepository,
    internal val partnerInfo: PartnerDataInfo,
    private val pluginId: String,
    private val realTimeEventStore: EventCache,
    private val roktEventCallback: Rokt.RoktEventCallback? = null,
    private val executeLifeCycleObserver: ExecuteLifeCycleObserver,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<RoktSdkContract.Event, RoktSdkContract.SdkViewState, RoktSdkContract.Effect>(),
    LayoutCloseHandler {

    /**
     * Assigned by both response handlers. loadLayoutExperience returns early once it is set, so a
     * repeated initial load does not fetch again. Reading it before assignment throws, which is
     * why sendAttributes and sendTimingEvent check isInitialized first.
     */
    private lateinit var layoutModel: LayoutResponse
    /**
     * The plugins entry whose id equals pluginId. It stays unset when the response has no matching
     * entry.
     */
    private lateinit var plugin: NetworkPluginV2
    /**
     * Saved plugin state. Only getSavedExperience assigns it, so on the ComposableInitialLoad path
     * it is null unless XmlInitialLoad ran first; both the success state and the network save take
     * it as an optional value.
     */
    private var pluginViewState: PluginViewState? = null
    /**
     * JSON payload given to the view state. When the response carried more than one plugin, it
     * holds a copy reduced to the plugin matching pluginId.
     */
    private var experienceResponse: String = ""
    /**
     * Instance guid to token, filled from the plugin config, every slot, each slot's creative and
     * the creative's response options. A guid seen again overwrites the earlier token, and lookups
     * for unknown guids yield null.
     */
    private val tokenMap: MutableMap<String, String> = mutableMapOf()
    /**
     * ignoreUnknownKeys skips fields the model does not declare, and explicitNulls = false leaves
     * null properties out of the encoded payload.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
    /**
     * Once-only flags. In order they guard the onLoad callback, the timing send, the first
     * positive engagement notice and the unload notice. Each is read with get() and then set with
     * set(true).
     */
    private var isLoadEventSent = AtomicBoolean(false)
    private var isTimingsEventSent = AtomicBoolean(false)
    private var didSendFirstPositiveEvent = AtomicBoolean(false)
    private var isUnloadSent = AtomicBoolean(false)
    /**
     * Handler passed to roktEventCallback along with FirstPositiveEngagement. Attributes sent
     * through it reach this ViewModel's sendAttributes.
     */
    private val roktEventHandler = Rokt.RoktEventHandler(::sendAttributes)
    private val sentDiagnosticsMessages = mutableSetOf<String>()

    /**
     * Starts the execute lifecycle observer when the ViewModel is constructed, before any event is
     * handled.
     */
    init {
        executeLifeCycleObserver.observe()
    }

    /**
     * Partner callback from the state bag stored for this executeId. The chain yields null when
     * the bag is absent, its callback is null or get() returns null, and callers then skip the
     * call.
     */
    private fun getEventsCallback(): Rokt.RoktCallback? =
        applicationStateRepository.getExecuteStateBag(
            partnerInfo.executeId
        )?.callback?.get()

    /**
     * Listeners for this view name. They are fetched again on every notification rather than
     * cached, so each call uses the repository's current list.
     */
    private fun getRoktEventListeners(): List<RoktEventListener> {
        return applicationStateRepository.getAllEventListener(partnerInfo.viewName)
    }

    /**
     * XmlInitialLoad entry point: loads the saved plugin state, then reads the repository's
     * viewConfig. Only layoutType "layouts" goes on to handleSavedExperience, and any other type
     * reports NO_OFFERS plus PlacementFailure. A null viewConfig does nothing at all.
     */
    private fun getSavedExperience() {
        safeLaunch {
            pluginViewState = roktLayoutRepository.loadPlugin(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                pluginId
            )
            val model = roktLayoutRepository.viewConfig

            model?.let {
                when (it.layoutType) {
                    "layouts" -> {
                        // handleSavedExperience is a suspend function that switches to
                        // ioDispatcher, and here it runs in its own launched coroutine.
                        safeLaunch {
                            handleSavedExperience(it)
                        }
                    }

                    else -> {
                        val errorCallback = getEventsCallback()
                        errorCallback?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
                        getRoktEventListeners().forEach { listener ->
                            listener.onEvent(RoktEvent.PlacementFailure())
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a fresh network response. It resets the timing flag, stores the model, records page
     * timings and posts load signals before looking for the plugin matching pluginId. A missing
     * display preset unloads with UNKNOWN, and otherwise the payload becomes the success state. An
     * empty plugins list reports NO_WIDGET and PlacementFailure, while a null list or no matching
     * id publishes nothing.
     */
    private suspend fun handleSuccessResponse(experienceResponse: LayoutResponse) {
        withContext(ioDispatcher) {
            // Cleared so the timing event can be sent for this response even if one was already
            // sent for an earlier response.
            isTimingsEventSent.set(false)
            layoutModel = experienceResponse
            captureEventTimeStamps(experienceResponse)
            sendLoadEvents(experienceResponse)
            experienceResponse.plugins?.let { plugins ->
                if (plugins.isNotEmpty()) {
                    plugins.firstOrNull {
                        it.plugin.id == pluginId
                    }?.let { pluginWrapper ->
                        plugin = pluginWrapper.plugin
                        tokenMap[plugin.config.instanceGuid] = plugin.config.token
                        plugin.config.slots.forEach { slot ->
                            tokenMap[slot.instanceGuid] = slot.token
                            slot.offer?.creative?.let { creative ->
                                tokenMap[creative.instanceGuid] = creative.token
                            }

                            // responseOptions is iterated as map entries. The key is ignored and
                            // only each value's guid and token are stored.
                            slot.offer?.creative?.responseOptions?.forEach { (_, responseOption) ->
                                tokenMap[responseOption.instanceGuid] = responseOption.token
                            }
                        }

                        // check if the layout has a display preset
                        if (plugin.config.displayPreset == null) {
                            // unload with unknown reason
                            handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
                        } else {
                            // With several plugins, only those whose id equals pluginId are kept.
                            // For example, plugins [A, B] with pluginId B encodes a copy holding
                            // just [B]. A single plugin is encoded unchanged, and it is known to
                            // match because the lookup above succeeded.
                            val payload = if (plugins.size > 1) {
                                val filteredPlugins = plugins.filter { it.plugin.id == pluginId }
                                json.encodeToString(
                                    experienceResponse.copy(
                                        plugins = filteredPlugins
                                    )
                                )
                            } else {
                                json.encodeToString(experienceResponse)
                            }
                            // Qualified with this@RoktViewModel because the parameter named
                            // experienceResponse shadows the field.
                            this@RoktViewModel.experienceResponse = payload
                            setSuccessState(
                                RoktSdkContract.SdkViewState(
                                    this@RoktViewModel.experienceResponse,
                                    pluginViewState?.toRoktViewState()
                                )
                            )
                        }
                    }
                } else {
                    getEventsCallback()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                    getRoktEventListeners().forEach { listener ->
                        listener.onEvent(RoktEvent.PlacementFailure())
                    }
                }
            }
        }
    }

    /**
     * Reloads saved tracking state for this view. Sent event hashes go to the event repository and
     * real-time events go back into realTimeEventStore. Nothing happens when no saved view state
     * exists.
     */
    private fun restoreEvents() {
        safeLaunch {
            val savedViewState = roktLayoutRepository.loadViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig
            )
            savedViewState?.let { viewState ->
                eventRepository.cacheSentHashes(viewState.sentEventHashes)
                realTimeEventStore.restoreEvents(viewState.realTimeEvents)
            }
        }
    }

    /**
     * Hides the loading indicator through both the callback and the listeners, then unloads with
     * the given reason. sendUnload's default PlacementFailure event reaches the listeners only if
     * no unload has been sent yet.
     */
    private fun handleResponseFailure(responseFailed: Rokt.UnloadReasons) {
        val errorCallback = getEventsCallback()
        errorCallback?.onShouldHideLoadingIndicator()
        getRoktEventListeners().forEach {
            it.onEvent(RoktEvent.HideLoadingIndicator)
        }
        sendUnload(unloadReasons = responseFailed)
    }

    /**
     * ComposableInitialLoad entry point. It fails with INIT_FAILED unless the SDK reports
     * initialized, and it returns at once if a layout is already loaded. Otherwise it shows the
     * loading indicator, restarts page timing and collects observeView. Network results are saved
     * and then handled as fresh, saved results restore events, report a cache hit and are
     * replayed, and each error unloads and posts a FATAL diagnostic.
     */
    private suspend fun loadLayoutExperience() {
        if (roktSdkConfig.initStatus != InitStatus.INITIALZED) {
            handleResponseFailure(Rokt.UnloadReasons.INIT_FAILED)
            return
        }
        // Prevents a second fetch for this ViewModel once either response handler has set
        // layoutModel.
        if (this::layoutModel.isInitialized) {
            return
        }
        val loadingCallback = getEventsCallback()
        loadingCallback?.onShouldShowLoadingIndicator()
        getRoktEventListeners().forEach { listener ->
            listener.onEvent(RoktEvent.ShowLoadingIndicator)
        }
        safeLaunch {
            // Runs before the flow is collected, so the page start comes before
            // captureEventTimeStamps ends the session and records the page view.
            timingsRepository.reset()
            timingsRepository.startPage()
            call(
                roktLayoutRepository.observeView(
                    partnerInfo.viewName,
                    partnerInfo.attributes,
                    partnerInfo.partnerCacheConfig,
                    deviceConfigurationProvider.getColorMode(
                        partnerInfo.partnerAppConfigMode?.mode,
                    ),
                ).onEach { layoutResult ->
                    if (layoutResult is LoadLayoutResult.FromSaved) {
                        // Launched from onEach for every saved result, separately from the
                        // FromSaved branch of the success handler below.
                        restoreEvents()
                    }
                },
                {
                    when (this) {
                        is LoadLayoutResult.FromNetwork -> {
                            // The network result is saved with the current plugin state, converted
                            // to the view-state form and back, before it is processed.
                            roktLayoutRepository.saveViewWithState(
                                partnerInfo.viewName,
                                partnerInfo.attributes,
                                partnerInfo.partnerCacheConfig,
                                pluginViewState?.toRoktViewState()?.toPluginViewState()
                            )
                            handleSuccessResponse(layoutResponse)
                        }

                        is LoadLayoutResult.FromSaved -> {
                            reportCacheHit()
                            handleSavedExperience(layoutResponse)
                        }
                    }
                },
                {
                    // ValidationError maps to INVALID_REQUEST. NetworkError and Generic both map
                    // to API_FAILED, and only NetworkError adds its status code to the diagnostic.
                    when (this) {
                        is LoadLayoutResult.Error.ValidationError -> {
                            handleResponseFailure(Rokt.UnloadReasons.INVALID_REQUEST)
                            roktDiagnosticRepository.postDiagnostics(
                                DiagnosticType.INVALID_REQUEST,
                                message,
                                DiagnosticSeverity.FATAL,
                                stacktrace,
                                initiator,
                            )
                        }

                        is LoadLayoutResult.Error.NetworkError -> {
                            handleResponseFailure(Rokt.UnloadReasons.API_FAILED)
                            roktDiagnosticRepository.postDiagnostics(
                                DiagnosticType.API_FAILURE,
                                message,
                                DiagnosticSeverity.FATAL,
                                stacktrace,
                                initiator,
                                mapOf("statusCode" to statusCode.toString()),
                            )
                        }

                        is LoadLayoutResult.Error.Generic -> {
                            handleResponseFailure(Rokt.UnloadReasons.API_FAILED)
                            roktDiagnosticRepository.postDiagnostics(
                                DiagnosticType.API_FAILURE,
                                message,
                                DiagnosticSeverity.FATAL,
                                stacktrace,
                                initiator,
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * Handles a cached response the same way as handleSuccessResponse, except that it does not
     * clear the timing flag, capture timestamps or post load signals. A null or empty plugins list
     * reports NO_WIDGET and PlacementFailure, and no matching id publishes nothing.
     */
    private suspend fun handleSavedExperience(experienceResponse: LayoutResponse) {
        withContext(ioDispatcher) {
            layoutModel = experienceResponse
            if (!experienceResponse.plugins.isNullOrEmpty()) {
                experienceResponse.plugins?.firstOrNull {
                    it.plugin.id == pluginId
                }?.let { pluginWrapper ->
                    plugin = pluginWrapper.plugin
                    tokenMap[plugin.config.instanceGuid] = plugin.config.token
                    plugin.config.slots.forEach { slot ->
                        tokenMap[slot.instanceGuid] = slot.token
                        slot.offer?.creative?.let { creative ->
                            tokenMap[creative.instanceGuid] = creative.token
                        }

                        slot.offer?.creative?.responseOptions?.forEach { (_, responseOption) ->
                            tokenMap[responseOption.instanceGuid] = responseOption.token
                        }
                    }

                    // check if the layout has a display preset
                    if (plugin.config.displayPreset == null) {
                        // unload with unknown reason
                        handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
                    } else {
                        // plugins is nullable here, so a null list counts as size 0 and takes the
                        // unfiltered branch.
                        val payload = if ((experienceResponse.plugins?.size ?: 0) > 1) {
                            val filteredPlugins = experienceResponse.plugins?.filter { it.plugin.id == pluginId }
                            json.encodeToString(
                                experienceResponse.copy(
                                    plugins = filteredPlugins
                                )
                            )
                        } else {
                            json.encodeToString(experienceResponse)
                        }
                        this@RoktViewModel.experienceResponse = payload
                        setSuccessState(
                            RoktSdkContract.SdkViewState(
                                this@RoktViewModel.experienceResponse,
                                pluginViewState?.toRoktViewState()
                            )
                        )
                    }
                }
            } else {
                getEventsCallback()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(RoktEvent.PlacementFailure())
                }
            }
        }
    }

    /**
     * Ends the current timing session, resumes tracking and records a page view keyed by
     * experience, page and variant ids. A null response passes null for all three.
     */
    private fun captureEventTimeStamps(experienceResponse: LayoutResponse?) {
        timingsRepository.endSession()
        timingsRepository.resume()
        timingsRepository.trackPageView(
            experienceResponse?.experienceId,
            experienceResponse?.layoutMetadata?.pageId,
            experienceResponse?.layoutMetadata?.variantId,
        )
    }

    /**
     * Routes layout events. LayoutInteractive fires onLoad and the timing send once.
     * LayoutCompleted, LayoutClosed and LayoutFailure emit UxEventEffect and unload once, with
     * FINISHED for the first two and UNKNOWN for failure. PositiveEngagement may fire the
     * first-engagement notice. Every branch forwards the event to listeners, except OpenUrl events
     * of type Internally or Externally.
     */
    private fun handleUxEvent(event: LanreTroEvent) {
        when (event) {
            is LanreTroEvent.LayoutInteractive -> {
                if (!isLoadEventSent.get()) {
                    isLoadEventSent.set(true)
                    getEventsCallback()?.onLoad()

                    safeLaunchWithCatch {
                        sendTimingEvent()
                    }
                }
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
                // Reading plugin requires a response to have set it. Only FullScreen and
                // BottomSheet presets are registered as closable, so only those can be closed
                // through closeLayout.
                if (listOf(
                        LayoutDisplayPreset.FullScreen,
                        LayoutDisplayPreset.BottomSheet
                    ).contains(
                        plugin.config.displayPreset
                    )
                ) {
                    applicationStateRepository.addClosableReference(this)
                }
            }

            is LanreTroEvent.OpenUrl -> handleOpenUrlEvent(event)
            is LanreTroEvent.PositiveEngagement -> {
                handlePositiveEngagement()
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
            }

            is LanreTroEvent.LayoutCompleted, is LanreTroEvent.LayoutClosed -> {
                setEffect { RoktSdkContract.Effect.UxEventEffect }
                // Passing null skips sendUnload's default PlacementFailure, so listeners receive
                // the completed or closed event below instead of a failure.
                sendUnload(Rokt.UnloadReasons.FINISHED, null)
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }

                if (listOf(
                        LayoutDisplayPreset.FullScreen,
                        LayoutDisplayPreset.BottomSheet
                    ).contains(
                        plugin.config.displayPreset
                    )
                ) {
                    // Mirrors the registration made on LayoutInteractive, under the same preset
                    // check.
                    applicationStateRepository.removeClosableReference(this)
                }
            }

            is LanreTroEvent.LayoutFailure -> {
                setEffect { RoktSdkContract.Effect.UxEventEffect }
                sendUnload(Rokt.UnloadReasons.UNKNOWN, null)
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }

                if (listOf(
                        LayoutDisplayPreset.FullScreen,
                        LayoutDisplayPreset.BottomSheet
                    ).contains(
                        plugin.config.displayPreset
                    )
                ) {
                    applicationStateRepository.removeClosableReference(this)
                }
            }

            else -> {
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
            }
        }
    }

    /**
     * Internal and external URLs become effects that the UI acts on. A passthrough URL is handed
     * to listeners, and then its onClose is called right away with the event id.
     */
    private fun handleOpenUrlEvent(event: LanreTroEvent.OpenUrl) {
        when (event.type) {
            OpenUrlType.Internally -> {
                setEffect { RoktSdkContract.Effect.InternalUrlEffect(uxEvent = event) }
            }

            OpenUrlType.Externally -> {
                setEffect { RoktSdkContract.Effect.ExternalUrlEffect(uxEvent = event) }
            }

            OpenUrlType.Passthrough -> {
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
                event.onClose.invoke(event.id)
            }
        }
    }

    /**
     * Posts each platform event under the loaded experience id, taking the token for the event's
     * instance guid from tokenMap. layoutModel must already be set, and a guid missing from
     * tokenMap posts a null token.
     */
    private fun handlePlatformEvents(events: List<PlatformEvent>) {
        safeLaunch {
            events.forEach { event ->
                eventRepository.postEvent(
                    eventType = event.eventType,
                    parentGuid = layoutModel.experienceId,
                    experienceId = event.instanceGuid,
                    token = tokenMap[event.instanceGuid],
                )
            }
        }
    }

    /**
     * Fires the first positive engagement notice at most once. The optional roktEventCallback
     * receives roktEventHandler, and each listener receives a FulfillmentAttributes object that
     * forwards to sendAttributes. The flag is set only after both notifications.
     */
    private fun handlePositiveEngagement() {
        if (!didSendFirstPositiveEvent.get()) {
            roktEventCallback?.onEvent(
                Rokt.RoktEventType.FirstPositiveEngagement,
                roktEventHandler
            )
            getRoktEventListeners().forEach { listener ->
                listener.onEvent(
                    RoktEvent.FirstPositiveEngagement(
                        offerId = pluginId,
                        walletAttributes = object : FulfillmentAttributes {
                            override fun sendAttributes(attributes: Map<String, String>) {
                                this@RoktViewModel.sendAttributes(attributes)
                            }
                        }
                    )
                )
            }
            didSendFirstPositiveEvent.set(true)
        }
    }

    /**
     * Posts a CaptureAttributes event that carries the pairs as EventAttribute objects. For
     * example, mapOf("k" to "v") becomes one EventAttribute("k", "v"). If no layout has loaded
     * yet, the attributes are dropped without posting.
     */
    private fun sendAttributes(attributes: Map<String, String>) {
        safeLaunch {
            if (this@RoktViewModel::layoutModel.isInitialized) {
                eventRepository.postEvent(
                    eventType = EventType.CaptureAttributes,
                    parentGuid = layoutModel.experienceId,
                    experienceId = layoutModel.experienceId,
                    token = layoutModel.token,
                    pageInstanceGuid = layoutModel.layoutMetadata.variantId,
                    objectData = attributes.map { (key, value) -> EventAttribute(key, value) },
                )
            }
        }
    }

    /**
     * Sends timings only when they have not been sent for this response, both plugin and
     * layoutModel are set and the layout does not disable timing. It flushes, records the plugin
     * id and name through trackClick, then sends in a separate launch wrapped by
     * safeLaunchWithCatch.
     */
    private suspend fun sendTimingEvent() {
        withContext(ioDispatcher) {
            if (!isTimingsEventSent.get() && this@RoktViewModel::plugin.isInitialized &&
                this@RoktViewModel::layoutModel.isInitialized
            ) {
                if (!layoutModel.isTimingDisabled) {
                    isTimingsEventSent.set(true)
                    timingsRepository.flush()
                    timingsRepository.trackClick(
                        offerId = plugin.id,
                        instanceGuid = plugin.name
                    )
                    safeLaunchWithCatch {
                        timingsRepository.sendTimings()
                    }
                }
            }
        }
    }

    /**
     * Posts the initialize, load-start and load-complete signals for a fresh layout. The first two
     * are stamped with the execute's start time and the last with its end time, and both times are
     * null when no state bag exists for the executeId. variantId is sent as experienceId and
     * placementId as token.
     */
    private fun sendLoadEvents(layoutModel: LayoutResponse) {
        safeLaunchWithCatch {
            val eventStartTimestamp =
                applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.eventStartTimestamp
            val eventEndTimestamp =
                applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.eventEndTimeStamp
            val experienceId = layoutModel.experienceId
            val variantId = layoutModel.layoutMetadata.variantId
            val placementId = layoutModel.layoutMetadata.placementId
            eventRepository.postEvent(
                eventType = EventType.SignalInitialize,
                parentGuid = experienceId,
                experienceId = variantId,
                token = placementId,
                eventTime = eventStartTimestamp
            )
            eventRepository.postEvent(
                eventType = EventType.SignalLoadStart,
                parentGuid = experienceId,
                experienceId = variantId,
                token = placementId,
                eventTime = eventStartTimestamp
            )
            eventRepository.postEvent(
                eventType = EventType.SignalLoadComplete,
                parentGuid = experienceId,
                experienceId = variantId,
                token = placementId,
                eventTime = eventEndTimestamp
            )
        }
    }

    /**
     * Notifies unload at most once per ViewModel. Listeners get the event unless it is null, and
     * then the callback gets the reason. Any later call is ignored whatever its reason, so the
     * first reason wins.
     */
    private fun sendUnload(
        unloadReasons: Rokt.UnloadReasons,
        event: RoktEvent? = RoktEvent.PlacementFailure()
    ) {
        if (!isUnloadSent.get()) {
            isUnloadSent.set(true)
            event?.run {
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(this)
                }
            }

            getEventsCallback()?.onUnload(unloadReasons)
        }
    }

    /**
     * Called from outside for a registered layout. It posts a dismissal marked PARTNER_TRIGGERED
     * and then emits CloseLayoutEffect. Both steps run in one coroutine, so the post finishes
     * before the effect.
     */
    override fun closeLayout() {
        safeLaunch {
            sendDismissEvent(PARTNER_TRIGGERED)
            setEffect { RoktSdkContract.Effect.CloseLayoutEffect }
        }
    }

    /**
     * Posts SignalDismissal with the plugin config's guid and token and an initiator attribute. It
     * reads layoutModel and plugin, so both must already be set.
     */
    private suspend fun sendDismissEvent(dismissReason: String) {
        eventRepository.postEvent(
            eventType = EventType.SignalDismissal,
            parentGuid = layoutModel.experienceId,
            experienceId = plugin.config.instanceGuid,
            token = plugin.config.token,
            attributes = listOf(
                EventAttribute(KEY_INITIATOR, dismissReason)
            )
        )
    }

    /**
     * Posts an INFO diagnostic with the cache duration and the selected cache attribute keys. With
     * empty cacheAttributes and partner attributes {a, b}, the keys become "[a, b]". With no cache
     * config, both values are the string "null".
     */
    private fun reportCacheHit() {
        safeLaunchWithCatch {
            roktDiagnosticRepository.postDiagnostics(
                DiagnosticType.CACHE_HIT,
                "Cache hit for view - ${partnerInfo.viewName}",
                DiagnosticSeverity.INFO,
                null,
                null,
                mapOf(
                    "cacheDuration" to partnerInfo.partnerCacheConfig?.cacheDurationSeconds.toString(),
                    "cacheAttributeKeys" to partnerInfo.partnerCacheConfig?.cacheAttributes?.let { cacheAttributes ->
                        // an empty attribute selection falls back to all partner attributes
                        cacheAttributes.ifEmpty { partnerInfo.attributes }?.keys
                    }.toString()
                )
            )
        }
    }

    /**
     * Single entry point for UI events. The two initial-load events start the two different load
     * paths. Platform and UX events go to their handlers, ViewStateChanged saves the view together
     * with its new state, and any other event is ignored.
     */
    override suspend fun handleEvents(event: RoktSdkContract.Event) {
        when (event) {
            RoktSdkContract.Event.ComposableInitialLoad -> loadLayoutExperience()
            is RoktSdkContract.Event.PlatformEventSelected -> handlePlatformEvents(event.events)
            is RoktSdkContract.Event.UxEventSelected -> handleUxEvent(event.event)
            RoktSdkContract.Event.XmlInitialLoad -> getSavedExperience()
            is RoktSdkContract.Event.ViewStateChanged -> roktLayoutRepository.saveViewWithState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                event.viewState.toPluginViewState(),
            )
            else -> Unit
        }
    }

    /**
     * Supplies the dependencies to RoktViewModel when ViewModelProvider asks for it. Any other
     * requested class throws IllegalArgumentException.
     */
    class RoktViewModelFactory(
        private val roktLayoutRepository: ViewService,
        private val eventRepository: EventsService,
        private val roktDiagnosticRepository: DiagnosticsService,
        private val timingsRepository: SessionTracker,
        private val roktSdkConfig: SdkSettings,
        private val deviceConfigurationProvider: DeviceConfigurationProvider,
        private val applicationStateRepository: ApplicationStateRepository,
        private val partnerInfo: PartnerDataInfo,
        private val pluginId: String,
        private val realTimeEventStore: EventCache,
        private val roktEventCallback: Rokt.RoktEventCallback?,
        private val executeLifeCycleObserver: ExecuteLifeCycleObserver,
        private val ioDispatcher: CoroutineDispatcher
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // isAssignableFrom also accepts supertypes of RoktViewModel, such as ViewModel itself.
            // The unchecked cast holds for those as well.
            if (modelClass.isAssignableFrom(RoktViewModel::class.java)) {
                return RoktViewModel(
                    roktLayoutRepository = roktLayoutRepository,
                    eventRepository = eventRepository,
                    roktDiagnosticRepository = roktDiagnosticRepository,
                    timingsRepository = timingsRepository,
                    roktSdkConfig = roktSdkConfig,
                    deviceConfigurationProvider = deviceConfigurationProvider,
                    applicationStateRepository = applicationStateRepository,
                    partnerInfo = partnerInfo,
                    pluginId = pluginId,
                    realTimeEventStore = realTimeEventStore,
                    roktEventCallback = roktEventCallback,
                    executeLifeCycleObserver = executeLifeCycleObserver,
                    ioDispatcher = ioDispatcher,
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel type")
        }
    }

    companion object {
        /**
         * Initiator value and attribute key that sendDismissEvent attaches when closeLayout
         * dismisses the layout.
         */
        private const val PARTNER_TRIGGERED = "PARTNER_TRIGGERED"
        private const val KEY_INITIATOR = "initiator"
        private const val KEY_STACKTRACE = "stacktrace"
        private const val LOCATION_TARGET_ELEMENT_DOES_NOT_MATCH =
            "Plugin targetElementSelector does not match the location"
    }
}
