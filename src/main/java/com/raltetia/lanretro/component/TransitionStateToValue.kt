/*
 * Encodes a Size2 as a one-dimensional animation vector for a Transition; Fixed and Percentage
 * keep their value as it is, so Fixed(3f) and Percentage(3f) both produce 3.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import app.creative.Size2
import kotlin.jvm.internal.Lambda

internal object TransitionStateToValue : Lambda<AnimationVector1D>(1), (Size2?) -> AnimationVector1D {
    // null is encoded as 0, Auto and Max as the negative markers -1 and -2
    override fun invoke(size: Size2?): AnimationVector1D =
        when (size) {
            is Size2.Fixed -> AnimationVector(size.value)
            is Size2.Percentage -> AnimationVector(size.value)
            Size2.Auto -> AnimationVector(-1f)
            Size2.Max -> AnimationVector(-2f)
            null -> AnimationVector(0f)
        }
}
