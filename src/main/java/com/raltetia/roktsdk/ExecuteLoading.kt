/*
 * Records the execute start time, then asks for a loading indicator through the callback, if it is
 * still referenced, and as ShowLoadingIndicator to the view's listeners.
 */
package com.raltetia.roktsdk

import java.lang.ref.WeakReference

internal suspend fun RoktInternalImplementation.showLoadingIndicators(
    viewName: String,
    callbackReference: WeakReference<Rokt.RoktCallback>?,
) {
    timingsRepository.recordExecuteStart()
    callbackReference?.get()?.onShouldShowLoadingIndicator()
    applicationStateRepository.getAllEventListener(viewName).forEach {
        it.onEvent(RoktEvent.ShowLoadingIndicator)
    }
}
