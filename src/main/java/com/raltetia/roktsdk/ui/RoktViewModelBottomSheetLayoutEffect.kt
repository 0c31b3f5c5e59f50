/*
 * Builds, on each invoke, an OpenBottomSheetLayout effect from the view model's current activity
 * and partner info plus pluginModel.a(), read at invoke time rather than at construction.
 */
package com.raltetia.roktsdk.ui

import Qk.a_2
import com.raltetia.roktsdk.RoktSdkContract

internal class RoktViewModelBottomSheetLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: a_2,
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenBottomSheetLayout(
            viewModel.applicationStateRepository.getCurrentActivity(),
            viewModel.partnerInfo,
            pluginModel.a(),
        )
    }
}
