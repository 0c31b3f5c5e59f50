/*
 * Reports a failed layout load to the view model's handleResponseFailure with NETWORK_ERROR as the
 * unload reason.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt

internal class RoktViewModelLoadLayoutFailure(
    private val viewModel: RoktViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleResponseFailure(Rokt.UnloadReasons.NETWORK_ERROR)
    }
}
