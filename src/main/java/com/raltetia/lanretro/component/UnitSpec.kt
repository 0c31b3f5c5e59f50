/*
 * Animates Size2 values across ComponentState transitions with one tween of duration milliseconds
 * and default easing, no matter which states the segment links.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState
import app.creative.Size2

internal class UnitSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<Size2> = tween(durationMillis = duration)
}
