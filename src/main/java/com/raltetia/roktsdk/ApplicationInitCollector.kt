/*
 * Collects each emitted InitFontMaps and hands it to RoktLegacy.init together with the stored tag
 * id, app version and application.
 */
package com.raltetia.roktsdk

import android.app.Application
import init.model.InitFontMaps
import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationInitCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val application: Application
) : FlowCollector<InitFontMaps> {
    override suspend fun emit(value: InitFontMaps) {
        RoktLegacy.init(roktTagId, appVersion, application, value)
    }
}
