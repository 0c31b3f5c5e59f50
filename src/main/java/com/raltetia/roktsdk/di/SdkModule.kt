/*
 * Declares dependency bindings for one execution. The view-model factory is bound as a
 * ViewModelAssistedFactory, and the event callback is taken from the ExecuteStateBag looked up by
 * execute id.
 */
package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktViewModel
import roktcore.ViewModelAssistedFactory

public abstract class SdkModule {
    public abstract fun bindsRoktViewModelV2Factory(
        factory: RoktViewModel.Factory,
    ): ViewModelAssistedFactory<*>

    public companion object {
        public fun provideRoktEventCallback(placementStateBag: ExecuteStateBag): Rokt.RoktEventCallback =
            placementStateBag.roktEventCallback

        // requireNotNull throws IllegalArgumentException when no bag exists for executeId, so
        // resolution stops here instead of passing null on.
        public fun provideExecuteStateBag(
            applicationStateRepository: ApplicationStateRepository,
            executeId: String,
        ): ExecuteStateBag = requireNotNull(applicationStateRepository.getExecuteStateBag(executeId))
    }
}
