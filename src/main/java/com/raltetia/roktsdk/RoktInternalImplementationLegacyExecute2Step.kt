/*
 * Extension on RoktInternalImplementation that starts the legacy two-step execute with
 * already-loaded placement data. A supplied callback is converted to its legacy form and added to
 * legacyCallbacks, and the event callback is wrapped in a LegacyEventForwarder.
 */
package com.raltetia.roktsdk

import app.placement.WrappedPlacementExperienceModel
import result.Result
import java.lang.ref.WeakReference

internal fun RoktInternalImplementation.runLegacyExecute2Step(
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback?,
    placeholders: Map<String, WeakReference<WidgetLegacy>>?,
    experienceModel: Result<WrappedPlacementExperienceModel>,
    roktEventCallback: Rokt.RoktEventCallback
) {
    RoktLegacy.execute2Step(
        viewName = viewName,
        attributes = attributes,
        callback = callback?.let { convertToLegacyCallback(it, viewName).also(legacyCallbacks::add) },
        placeholders = placeholders,
        eventCallback = LegacyEventForwarder(roktEventCallback),
        preloadedPlacementData = experienceModel
    )
}
