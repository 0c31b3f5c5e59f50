/*
 * Handles a layout response passed in as a function value. A response of type "layouts" is stored
 * on the view model, its timestamps are captured, loading indicators are hidden and success
 * handling is launched. Any other type unloads with NO_OFFERS and reports a placement failure to
 * listeners.
 */
package com.raltetia.roktsdk

import network.model.LayoutResponse

internal class LoadLayoutExperienceResponseHandler(
    private val viewModel: RoktViewModel
) : (LayoutResponse) -> Unit {

    override fun invoke(response: LayoutResponse) {
        // Only the exact type string "layouts" counts as success, and every other value takes the
        // failure branch.
        if (response.type == LAYOUT_KEY) {
            if (response.fromCache) {
                // Response was served from the cache
                viewModel.restoreEvents()
                viewModel.reportCacheHit()
            }

            viewModel.layoutModel = response
            viewModel.captureEventTimeStamps(response)

            // The end timestamp is set only when a state bag exists for this execute id.
            viewModel.applicationStateRepository.getExecuteStateBag(viewModel.partnerInfo.executeId)?.apply {
                setEventEndTimeStamp(System.currentTimeMillis())
            }

            viewModel.eventsCallback?.onShouldHideLoadingIndicator()

            viewModel.roktEventListeners.forEach {
                it.onEvent(RoktEvent.HideLoadingIndicator)
            }
            viewModel.safeLaunch {
                viewModel.handleSuccessResponse(response)
            }

            viewModel.sendLoadEvents(response)
        } else {
            viewModel.handleResponseFailure(Rokt.UnloadReasons.NO_OFFERS)
            viewModel.roktEventListeners.forEach {
                it.onEvent(RoktEvent.PlacementFailure())
            }
        }
    }
    companion object {
        private const val LAYOUT_KEY = "layouts"
    }
}
