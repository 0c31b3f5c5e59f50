/*
 * Returns the animation spec that a Transition over TransitionState uses for Size values: a tween
 * whose length is the duration in milliseconds given to the constructor, built inside a
 * replaceable composer group.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.creative.Size
import app.creative.TransitionState
import kotlin.jvm.internal.Lambda

internal class SealedValueTweenSpec(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<Size>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<Size> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Size> {
        composer.startReplaceableGroup(-1479815390)
        if (isTraceInProgress()) {
            traceEventStart(-1479815390, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:278)")
        }
        // Nothing here reads segment, so every change between states animates for the same time,
        // for example 400 ms when constructed with 400, using tween's default easing.
        val spec = tween<Size>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
