/*
 * Returns the Dp animation spec for a Transition over TransitionState: a tween whose length is the
 * duration in milliseconds passed to the constructor, so 300 gives a 300 ms run with default
 * easing.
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

internal class DpTweenSpecB(
    private val duration: Int
) : Lambda<FiniteAnimationSpec<Dp>>(3),
    (Transition.Segment<TransitionState>, Composer, Int) -> FiniteAnimationSpec<Dp> {
    override operator fun invoke(
        segment: Transition.Segment<TransitionState>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Dp> {
        // The group opened here is closed just before returning, and tracing brackets only the
        // tween call while a trace is active; segment is ignored.
        composer.startReplaceableGroup(1056882940)
        if (isTraceInProgress()) {
            traceEventStart(1056882940, changed, -1, "com.raltetia.lanretro.component.ModifierFactory.updateTransitionData.<anonymous> (ModifierFactory.kt:237)")
        }
        val spec = tween<Dp>(durationMillis = duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
