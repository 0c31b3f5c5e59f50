package com.raltetia.roktsdk

/**
 * Reports a network error by delegating to [RoktViewModel.handleResponseFailure].
 */
internal class LoadLayoutExperienceNetworkErrorCallback(
    private val viewModel: RoktViewModel
) : () -> Unit {

    /**
     * Every call reports NETWORK_ERROR as the unload reason. No error detail is passed on.
     */
    override fun invoke() {
        viewModel.handleResponseFailure(Rokt.UnloadReasons.NETWORK_ERROR)
    }
}
