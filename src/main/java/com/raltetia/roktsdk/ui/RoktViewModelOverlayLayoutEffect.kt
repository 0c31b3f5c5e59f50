/*
 * Builds, on each invoke, an OpenOverlayLayout effect from the view model's current activity,
 * partner info and pluginModel.a(), all read at invoke time.
 */
package com.raltetia.roktsdk.ui

import Qk.a_2
import com.raltetia.roktsdk.RoktSdkContract

internal class RoktViewModelOverlayLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: a_2,
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenOverlayLayout(
            viewModel.applicationStateRepository.getCurrentActivity(),
            viewModel.partnerInfo,
            pluginModel.a(),
        )
    }
}
