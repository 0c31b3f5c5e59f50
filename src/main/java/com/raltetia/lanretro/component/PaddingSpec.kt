/*
 * Animates a3_2 values across ComponentState transitions with a single tween of duration
 * milliseconds; the returned spec does not vary with the segment's initial or target state.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.a3_2
import androidx.compose.runtime.Composable
import app.creative.ComponentState

internal class PaddingSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<a3_2> = tween(durationMillis = duration)
}
