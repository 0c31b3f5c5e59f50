/*
 * Builds a Dp tween of duration milliseconds, with default easing, for ComponentState transitions;
 * every segment gets the same timing regardless of its states.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState
import androidx.compose.ui.unit.Dp

internal class SpacingDpSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<Dp> = tween(durationMillis = duration)
}
