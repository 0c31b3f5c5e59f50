/*
 * Decodes a vector into a Size2, reversing the 0, -1 and -2 markers used for null, Auto and Max.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector1D
import app.creative.Size2
import kotlin.jvm.internal.Lambda

internal object ValueToTransitionState : Lambda<Size2?>(1), (AnimationVector1D) -> Size2? {
    override fun invoke(it: AnimationVector1D): Size2? =
        when (it.value) {
            0f -> null
            -1f -> Size2.Auto
            -2f -> Size2.Max
            else -> {
                // Any other value above 1 becomes Fixed and the rest become Percentage: 2.5 gives
                // Fixed(2.5), while 1 and 0.5 give Percentage.
                if (it.value > 1) {
                    Size2.Fixed(it.value)
                } else {
                    Size2.Percentage(it.value)
                }
            }
        }
}
