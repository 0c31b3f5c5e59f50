/*
 * Builds OpenUrlExternal from responseModel's e() and event.d(); the cast throws
 * ClassCastException unless responseModel is an a0_2, and a null e() is passed as an empty string.
 */
package com.raltetia.roktsdk.ui

import Uk.a0_2
import com.raltetia.core.ui.a_2
import com.raltetia.core.ui.f_2
import com.raltetia.roktsdk.RoktSdkContract

internal class RoktViewModelHandleResponseSelectionEffect(
    private val responseModel: f_2,
    private val event: a_2.r_2,
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlExternal(
            (responseModel as a0_2).e() ?: "",
            event.d(),
        )
    }
}
