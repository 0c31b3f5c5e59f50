/*
 * Collects each emitted InitFontMaps and passes it, with the stored tag id, app version and
 * activity, to RoktLegacy.init.
 */
package com.raltetia.roktsdk

import android.app.Activity
import init.model.InitFontMaps
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityInitCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val activity: Activity
) : FlowCollector<InitFontMaps> {
    override suspend fun emit(value: InitFontMaps) {
        RoktLegacy.init(roktTagId, appVersion, activity, value)
    }
}
