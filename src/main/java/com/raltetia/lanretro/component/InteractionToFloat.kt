package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda

/**
 * Maps each TextAlign value to a one-dimensional target of 1, 2 or 3. Any value not listed falls back to
 * 1.
 */
internal object InteractionToFloat : Lambda<AnimationVector1D>(1), (TextAlign) -> AnimationVector1D {
    override fun invoke(value: TextAlign): AnimationVector1D =
        when (value) {
            TextAlign.Left, TextAlign.Start -> AnimationVector1D(1f)
            TextAlign.Right, TextAlign.End -> AnimationVector1D(3f)
            TextAlign.Center -> AnimationVector(2f)
            else -> AnimationVector(1f)
        }
}
