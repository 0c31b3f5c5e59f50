/*
 * Builds the Dp animation spec that a Transition over TransitionState asks for. Each call returns
 * a new tween lasting the constructor's duration in milliseconds, with tween's default easing and
 * zero delay.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import app.creative.TransitionState
import kotlin.jvm.internal.Lambda

internal class DpTweenSpecA(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<Dp>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<Dp> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Dp> {
        // Opens a replaceable group that endReplaceableGroup closes before returning; the segment
        // is never read, so every state change gets the same timing.
        composer.startReplaceableGroup(218218273)
        if (isTraceInProgress()) {
            traceEventStart(218218273, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:245)")
        }
        val spec = tween<Dp>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
