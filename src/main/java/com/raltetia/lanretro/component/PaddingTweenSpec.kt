/*
 * Gives a Transition over TransitionState the animation spec for a3_2 values: a tween of the
 * duration in milliseconds stored at construction, with the default easing and no start delay.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.a3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.creative.TransitionState
import kotlin.jvm.internal.Lambda

internal class PaddingTweenSpec(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<a3_2>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<a3_2> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<a3_2> {
        // Each call builds a fresh spec inside a replaceable group that is closed just before
        // return; the tracing calls run only while tracing is active and do not change the result.
        composer.startReplaceableGroup(1497875319)
        if (isTraceInProgress()) {
            traceEventStart(1497875319, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:208)")
        }
        val spec = tween<a3_2>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
