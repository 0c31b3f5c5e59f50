/*
 * Returns a Dp tween lasting duration milliseconds for every ComponentState segment, so Dp values
 * change over a fixed time whichever states are involved.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState
import androidx.compose.ui.unit.Dp

internal class RadiusDpSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<Dp> = tween(durationMillis = duration)
}
