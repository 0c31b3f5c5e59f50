/*
 * Stateless singleton whose invoke always returns ClosePlacement; it captures nothing and takes no
 * input.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

internal object RoktViewModelHandleEvents10ClosePlacement : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.ClosePlacement
    }
}
