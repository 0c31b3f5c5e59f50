/*
 * Turns a Size into a one-dimensional animation vector so a Transition can animate it; Fixed and
 * Percentage pass their value through unchanged, so Fixed(12f) and Percentage(12f) both become 12.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import app.creative.Size
import kotlin.jvm.internal.Lambda

internal object SealedValueToTransitionState : Lambda<AnimationVector1D>(1), (Size?) -> AnimationVector1D {
    // null is encoded as 0, Wrap and Fill as the negative markers -1 and -2
    override fun invoke(size: Size?): AnimationVector1D =
        when (size) {
            is Size.Fixed -> AnimationVector(size.value)
            is Size.Percentage -> AnimationVector(size.value)
            Size.Wrap -> AnimationVector(-1f)
            Size.Fill -> AnimationVector(-2f)
            null -> AnimationVector(0f)
        }
}
