/*
 * Deferred factory for a StartModalActivity effect. The current activity is looked up only when it
 * is invoked. The partnerInfo copy sets isFullScreen only for the FullScreen preset, so
 * BottomSheet gets false.
 */
package com.raltetia.roktsdk

import network.model.LayoutDisplayPreset
import network.model.NetworkPluginContainerV2

internal class StartModalActivityEffect(
    private val model: RoktViewModel,
    private val pluginContainer: NetworkPluginContainerV2
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect = RoktSdkContract.Effect.StartModalActivity(
        currentActivity = model.applicationStateRepository.getCurrentActivity(),
        partnerInfo = model.partnerInfo.copy(
            isFullScreen = pluginContainer.plugin.config.preset == LayoutDisplayPreset.FullScreen
        ),
        pluginId = pluginContainer.plugin.id
    )
}
