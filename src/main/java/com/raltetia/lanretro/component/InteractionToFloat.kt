package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import j2.j_2
import kotlin.jvm.internal.Lambda

/**
 * Maps each j_2 value to a one-dimensional target of 1, 2 or 3. Any value not listed falls back to
 * 1.
 */
internal object InteractionToFloat : Lambda<AnimationVector1D>(1), (j_2) -> AnimationVector1D {
    override fun invoke(value: j_2): AnimationVector1D =
        when (value) {
            j_2.b.d(), j_2.b.f() -> AnimationVector1D(1f)
            j_2.b.e(), j_2.b.b() -> AnimationVector1D(3f)
            j_2.b.a() -> AnimationVector(2f)
            else -> AnimationVector(1f)
        }
}
