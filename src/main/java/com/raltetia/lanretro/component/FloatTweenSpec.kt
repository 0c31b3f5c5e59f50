/*
 * Provides the Float animation spec for a Transition over TransitionState; invoke wraps a single
 * tween of the stored duration in milliseconds in a replaceable composer group and returns it.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.creative.TransitionState
import kotlin.jvm.internal.Lambda

internal class FloatTweenSpec(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<Float>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Float> {
        composer.startReplaceableGroup(-1219166546)
        if (isTraceInProgress()) {
            traceEventStart(-1219166546, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:284)")
        }
        // The spec depends only on duration and not on the segment, so every state change animates
        // over the same time with default easing.
        val spec = tween<Float>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
