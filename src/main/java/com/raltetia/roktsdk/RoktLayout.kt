/*
 * Wraps RoktScreen as a composable entry point and forwards every argument and callback to it.
 * Before forwarding, it turns the optional RoktConfig into a color setting and a cache setting,
 * and it keeps a stable execution id.
 */
package com.raltetia.roktsdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.events2.ColorMode
import partnerconfig.ComposableSingletons
import com.raltetia.roktsdk.ui.RoktScreen

@Composable
fun RoktLayout(
    sdkTriggered: Boolean,
    viewName: String,
    modifier: Modifier = Modifier,
    attributes: Map<String, String>? = null,
    location: String? = null,
    is2Step: Boolean = false,
    fulfillmentAttributes: Map<String, String>? = null,
    config: RoktConfig? = null,
    onLoad: () -> Unit = {},
    onShouldShowLoadingIndicator: () -> Unit = {},
    onShouldHideLoadingIndicator: () -> Unit = {},
    onUnload: (Rokt.UnloadReasons) -> Unit = {},
    onEventHandler: (Rokt.RoktEventType) -> Unit = {},
    onEvent: (RoktEvent) -> Unit = {},
) {
    // rememberSaveable keeps this id across recompositions and saved-state restoration, so
    // RoktScreen sees one execution id per layout instance rather than a new timestamp on each
    // recomposition.
    val executeId = rememberSaveable { mutableStateOf(System.currentTimeMillis().toString()) }

    // remember has no keys here, so this is computed on first composition only and later changes
    // to config are not picked up.
    val colorConfig = remember {
        val colorMode = config?.colorMode
        val edgeToEdgeDisplay = config?.edgeToEdgeDisplay
        // Built when either field is set. For example, edge-to-edge set with no color mode gives
        // ColorMode.SYSTEM, and config!! holds because a field of config was read as non-null.
        if (colorMode != null || edgeToEdgeDisplay != null) {
            ComposableSingletons(
                colorMode = when (colorMode) {
                    RoktConfig.ColorMode.LIGHT -> ColorMode.LIGHT
                    RoktConfig.ColorMode.DARK -> ColorMode.DARK
                    else -> ColorMode.SYSTEM
                },
                edgeToEdgeDisplay = config!!.edgeToEdgeDisplay
            )
        } else {
            null
        }
    }

    val cacheConfig = remember {
        // This is null when config or its cacheConfig is null. It is computed once, and RoktScreen
        // receives it as backgroundStyle.
        config?.cacheConfig?.toPartnerCacheConfig()
    }

    // The callbacks are passed through unchanged, so RoktScreen decides when each one fires.
    RoktScreen(
        modifier = modifier,
        sdkTriggered = sdkTriggered,
        viewName = viewName,
        executeId = executeId.value,
        attributes = attributes,
        location = location,
        is2Step = is2Step,
        fulfillmentAttributes = fulfillmentAttributes,
        colorConfig = colorConfig,
        backgroundStyle = cacheConfig,
        onLoad = onLoad,
        onShouldShowLoadingIndicator = onShouldShowLoadingIndicator,
        onShouldHideLoadingIndicator = onShouldHideLoadingIndicator,
        onUnload = onUnload,
        onEventHandler = onEventHandler,
        onEvent = onEvent
    )
}
