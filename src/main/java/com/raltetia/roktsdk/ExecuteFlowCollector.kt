/*
 * Handles each LayoutResponse from an execute flow by choosing one of two render paths based on
 * its type. A "placements" response is mapped to a placement session, wrapped with the execute's
 * start and end timestamps and fonts, and handed to the legacy execute path. Any other type hides
 * the loading indicator, posts three signal events and runs the UX helper. State and helpers come
 * from the outer RoktInternalImplementation, with the execute state bag looked up by executeId. An
 * exception thrown inside the try is reported through legacyExecute as a Result.Error.
 */
package com.raltetia.roktsdk

import android.graphics.Typeface
import config.PartnerAppConfigMode
import config.PartnerCacheConfig
import app.font.FontCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import network.model.LayoutResponse
import app.placement.WrappedPlacementExperienceModel
import result.Result
import telemetry.EventType
import java.lang.ref.WeakReference

/**
 * Holds all inputs for one executeId, so every emitted response is handled with the same view
 * name, attributes, callbacks and placeholders.
 */
internal class ExecuteFlowCollector(
    private val outer: RoktInternalImplementation,
    private val executeId: String,
    private val scope: CoroutineScope,
    private val callbackReference: WeakReference<Rokt.RoktCallback>?,
    private val viewName: String,
    private val attributes: Map<String, String>,
    private val partnerCacheConfig: PartnerCacheConfig?,
    private val timeStampedViewName: String,
    private val partnerAppConfigMode: PartnerAppConfigMode,
    private val fontTypefaces: Map<String, WeakReference<Typeface>>?,
    private val placeholders: Map<String, WeakReference<Widget>>?,
    private val callback: Rokt.RoktCallback?,
    private val eventCallback: Rokt.RoktEventCallback?,
) : FlowCollector<LayoutResponse> {

    override suspend fun emit(value: LayoutResponse) {
        // Timestamps are captured outside the try, so a failure here is not routed to the error
        // callback and instead propagates out of emit.
        outer.captureEventTimeStamps(value)
        try {
            with(outer) {
                // Runs before the state bag is read, so eventEndTime below sees whatever this call
                // stores.
                updateEventEndTimestamp(executeId)
                // Both times are null when no state bag exists for executeId, and they are passed
                // on unchanged.
                val eventStartTime =
                    applicationStateRepository.getExecuteStateBag(executeId)?.eventStartTimestamp
                val eventEndTime =
                    applicationStateRepository.getExecuteStateBag(executeId)?.eventEndTimeStamp
                // Only the exact string "placements" takes the legacy branch. Every other type,
                // including unknown ones, goes to the else branch and to the signalling block
                // below.
                when (value.type) {
                    "placements" -> {
                        // Placement responses are rendered through the legacy flow
                        domainMapper.mapToPlacementSession(value)?.let { placementSession ->
                            val wrappedExperienceModel =
                                WrappedPlacementExperienceModel(
                                    placementSession,
                                    eventStartTime,
                                    eventEndTime,
                                    fontTypefaces
                                )
                            // Placeholders are transformed once here and shared by both legacy
                            // calls below.
                            val transformedPlaceholder = transformWidgets(placeholders)
                            // A present event callback selects the two-step legacy execute, which
                            // also receives that callback; otherwise the plain legacy execute runs
                            // without it.
                            if (eventCallback != null) {
                                legacyExecute2Step(
                                    viewName,
                                    attributes,
                                    callback,
                                    transformedPlaceholder,
                                    eventCallback,
                                    Result.Success(wrappedExperienceModel)
                                )
                            } else {
                                legacyExecute(
                                    viewName,
                                    attributes,
                                    callback,
                                    transformedPlaceholder,
                                    Result.Success(wrappedExperienceModel)
                                )
                            }
                        } ?: run {
                            // Runs when the mapper yields no session, and reports the failure with
                            // no placeholders.
                            legacyExecute(
                                viewName,
                                attributes,
                                callback,
                                null,
                                Result.Error(Exception("Error Transforming placements"))
                            )
                        }
                    }

                    else -> {
                        // The weak callback may already be cleared. In that case only the event
                        // listeners registered for viewName receive the hide event.
                        callbackReference?.get()?.onShouldHideLoadingIndicator()
                        applicationStateRepository.getAllEventListener(viewName).forEach {
                            it.onEvent(RoktEvent.HideLoadingIndicator)
                        }
                        // Only cached responses trigger the experience-cache handling, which uses
                        // the partner cache config.
                        if (value.isCached) {
                            handleExperienceCache(viewName, attributes, partnerCacheConfig)
                        }
                    }
                }
                // Any other layout type is signalled and rendered through the UX helper
                if (value.type != "placements") {
                    // The page id, session id and token are shared by all three signal events
                    // below.
                    val pageId = value.pageId
                    val sessionId = value.placementContext.sessionId
                    val token = value.placementContext.token

                    // Initialize and load-start both carry eventStartTime. Only load-complete uses
                    // eventEndTime.
                    roktEventRepository.postEvent(
                        eventType = EventType.SignalInitialize,
                        pageId = pageId,
                        sessionId = sessionId,
                        token = token,
                        timeStamp = eventStartTime
                    )

                    roktEventRepository.postEvent(
                        eventType = EventType.SignalLoadStart,
                        pageId = pageId,
                        sessionId = sessionId,
                        token = token,
                        timeStamp = eventStartTime
                    )

                    roktEventRepository.postEvent(
                        eventType = EventType.SignalLoadComplete,
                        pageId = pageId,
                        sessionId = sessionId,
                        token = token,
                        timeStamp = eventEndTime
                    )

                    // Bundles this execute's id, view names, attributes and partner config for the
                    // UX helper call below.
                    val partnerDataInfo = PartnerDataInfo(
                        executeId,
                        viewName,
                        attributes,
                        timeStampedViewName,
                        partnerAppConfigMode = partnerAppConfigMode,
                        partnerCacheConfig = partnerCacheConfig
                    )
                    // Fonts are registered in the shared FontCache before rendering. When there
                    // are no typefaces, the cache is left untouched.
                    fontTypefaces?.let { typefaces ->
                        appComponent.get(FontCache::class.java).setTypefaces(typefaces)
                    }

                    // Receives the original placeholders rather than transformed ones, along with
                    // the weak callback reference.
                    executeUxHelper(
                        partnerDataInfo,
                        value.placements,
                        pageId,
                        placeholders,
                        partnerAppConfigMode,
                        callbackReference
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception from either branch, including the event posts, is reported through the
            // plain legacy execute with no placeholders.
            with(outer) {
                legacyExecute(viewName, attributes, callback, null, Result.Error(exception))
            }
        }
    }
}
