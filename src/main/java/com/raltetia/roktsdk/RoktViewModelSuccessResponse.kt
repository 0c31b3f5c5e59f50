/*
 * Applies a successful layout response to the view model. With no plugins, the placement fails at
 * once. Otherwise every plugin, layout and creative token is recorded in tokenMap, which later
 * tags platform events. Each plugin is then dispatched by preset: modal presets emit a
 * StartModalActivityEffect, other presets are loaded inline and pushed as success state, and a
 * null preset reports an unknown failure. If any plugin was shown, the layout repository's cache
 * is checked afterwards.
 */
package com.raltetia.roktsdk

import kotlinx.serialization.encodeToString
import network.model.LayoutDisplayPreset
import network.model.LayoutResponse
import network.model.NetworkPluginContainerV2

internal suspend fun RoktViewModel.handleSuccessResponse(successExperience: LayoutResponse) {
    val plugins: List<NetworkPluginContainerV2>? = successExperience.plugins
    // Null and empty lists both notify the optional callback with NO_WIDGET and send
    // PlacementFailure to every listener.
    if (plugins.isNullOrEmpty()) {
        eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
        roktEventListeners.forEach {
            it.onEvent(RoktEvent.PlacementFailure())
        }
        return
    }
    // Only modal and inline plugins set this, never plugins with a null preset.
    var madePlugin = false
    plugins.forEach { roktPluginContainer ->
        // Add tokens for all layouts
        with(roktPluginContainer.plugin.config) {
            tokenMap[instanceGuid] = token
            layouts?.let { layouts ->
                layouts.forEach { layout ->
                    tokenMap[layout.instanceGuid] = layout.token
                    layout.offer?.let { offer ->
                        offer.creative?.let { creative ->
                            tokenMap[creative.instanceGuid] = creative.token
                        }
                    }
                }
            }
        }
        when (roktPluginContainer.plugin.config.preset) {
            // A null preset reports failure, but the loop still goes on to the remaining plugins.
            null -> {
                handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
            }
            LayoutDisplayPreset.BottomSheet, LayoutDisplayPreset.FullScreen -> {
                setEffect(
                    StartModalActivityEffect(
                        this,
                        roktPluginContainer
                    )
                )
                madePlugin = true
            }

            else -> {
                // Each inline plugin overwrites plugin, experienceResponse and pluginViewState, so
                // with several inline plugins the last one's values stay.
                plugin = roktPluginContainer.plugin

                // With several plugins, only the current one is kept in the serialized response
                experienceResponse =
                    if ((successExperience.plugins?.size ?: 0) > 1) {
                        // For example, with plugins A, B and C while handling B, the encoded JSON
                        // holds only B.
                        json.encodeToString(
                            successExperience.copy(
                                plugins = successExperience.plugins?.filter { it.plugin.id == plugin.id }
                            )
                        )
                    } else {
                        json.encodeToString(successExperience)
                    }

                pluginViewState = roktLayoutRepository.loadPlugin(
                    partnerInfo.viewName,
                    partnerInfo.attributes,
                    partnerInfo.partnerCacheConfig,
                    plugin.id
                )

                setSuccessState(
                    RoktSdkContract.SdkViewState(
                        experienceResponse = experienceResponse,
                        pluginViewState = pluginViewState?.toRoktViewState()
                    )
                )

                madePlugin = true
            }
        }
    }
    // The check uses the partner's view name, attributes and cache config, but no plugin id.
    if (madePlugin) {
        roktLayoutRepository.hasCachedView(
            partnerInfo.viewName,
            partnerInfo.attributes,
            partnerInfo.partnerCacheConfig
        )
    }
}
