/*
 * A second singleton factory that also yields the CloseLayout effect, with identical behaviour.
 */
package com.raltetia.roktsdk

internal object CloseLayoutUxEffect : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect = RoktSdkContract.Effect.CloseLayout
}
