/*
 * Adapts legacy callbacks to the current API. Load, unload and loading-indicator calls go to the
 * wrapped callback. Placement and engagement calls become RoktEvent objects sent to each listener
 * registered for viewName. The loading-indicator calls go to both.
 */
package com.raltetia.roktsdk

/**
 * viewName may be null and is passed as-is to getAllEventListener, so which listeners a null name
 * reaches depends on that repository.
 */
internal class LegacyCallbackAdapter(
    private val callback: Rokt.RoktCallback,
    private val implementation: RoktInternalImplementation,
    private val viewName: String?,
) : RoktLegacy.RoktLegacyCallback {

    override fun onLoad() {
        callback.onLoad()
    }

    override fun onShouldShowLoadingIndicator() {
        callback.onShouldShowLoadingIndicator()
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.ShowLoadingIndicator)
        }
    }

    override fun onShouldHideLoadingIndicator() {
        callback.onShouldHideLoadingIndicator()
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.HideLoadingIndicator)
        }
    }

    /**
     * The legacy reason is mapped to the new enum by constant name, so both enums must keep
     * matching names; what an unknown name yields is up to Rokt.UnloadReasons.from.
     */
    override fun onUnload(reason: RoktLegacy.UnloadReasons) {
        callback.onUnload(Rokt.UnloadReasons.from(reason.name))
    }

    /**
     * Unlike the load and unload calls, placement events reach only the listeners and not the
     * wrapped callback; a null id is forwarded unchanged.
     */
    override fun onPlacementFailure(id: String?) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementFailure(id))
        }
    }

    override fun onPlacementReady(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementReady(id))
        }
    }

    override fun onPlacementClosed(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementClosed(id))
        }
    }

    override fun onPlacementCompleted(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementCompleted(id))
        }
    }

    override fun onPlacementInteractive(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementInteractive(id))
        }
    }

    override fun onPositiveEngagement(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PositiveEngagement(id))
        }
    }

    override fun onOfferEngagement(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.OfferEngagement(id))
        }
    }

    /**
     * Each listener gets its own FulfillmentAttributes wrapper, and all of them forward to the
     * same legacy event handler, so attributes sent by any listener reach that handler.
     */
    override fun onFirstPositiveEngagement(id: String, roktEventHandler: RoktLegacy.RoktLegacyEventHandler) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(
                RoktEvent.FirstPositiveEngagement(
                    id,
                    object : FulfillmentAttributes {
                        override fun sendAttributes(attributes: Map<String, String>) {
                            roktEventHandler.setFulfillmentAttributes(attributes)
                        }
                    },
                ),
            )
        }
    }
}
