/*
 * Hands a Transition over TransitionState the animation spec for k_2 values: a tween lasting the
 * constructor's duration in milliseconds, created inside a replaceable composer group and traced
 * only while a trace is in progress.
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
import q2.k_2

internal class OffsetTweenSpec(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<k_2>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<k_2> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<k_2> {
        composer.startReplaceableGroup(515082191)
        if (isTraceInProgress()) {
            traceEventStart(515082191, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:225)")
        }
        // The returned spec ignores the segment, so going from any state to any other takes the
        // same time, for example 250 ms for a duration of 250.
        val spec = tween<k_2>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
