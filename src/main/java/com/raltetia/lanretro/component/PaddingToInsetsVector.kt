/*
 * Encodes an a3_2 as a four-part animation vector, filling each slot with the result of c(); a
 * null input gives a vector of four zeros.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.a3_2
import kotlin.jvm.internal.Lambda

internal object PaddingToInsetsVector : Lambda<AnimationVector4D>(1), (a3_2?) -> AnimationVector4D {
    override fun invoke(padding: a3_2?): AnimationVector4D = AnimationVector4D(
        padding?.c() ?: 0f,
        padding?.c() ?: 0f,
        padding?.c() ?: 0f,
        padding?.c() ?: 0f
    )
}
