package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState
import q2.i_2

/**
 * Radius animations use one tween of the given milliseconds for all state changes, default easing.
 */
internal class RadiusDpSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<i_2> = tween(durationMillis = duration)
}
