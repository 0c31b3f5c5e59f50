/*
 * Handles a failed execute by passing the error to legacyExecute, sending PlacementFailure to each
 * listener for the view, and then clearing the execute lifecycle under the timestamped view name.
 */
package com.raltetia.roktsdk

import result.Result

internal suspend fun RoktInternalImplementation.handleExecuteFailure(
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback,
    timeStampedViewName: String,
    error: Throwable,
) {
    legacyExecute(
        viewName,
        attributes,
        callback,
        null,
        Result.Error(error),
    )

    applicationStateRepository.getAllEventListener(viewName).forEach {
        it.onEvent(RoktEvent.PlacementFailure())
    }

    applicationStateRepository.clearExecuteLifecycle(timeStampedViewName)
}
