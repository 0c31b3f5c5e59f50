/*
 * Supplies the Color animation spec for a ComponentState transition: a tween of duration
 * milliseconds with default easing and no delay, identical whichever states the segment joins.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.creative.ComponentState

internal class ColorSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<Color> = tween(durationMillis = duration)
}
