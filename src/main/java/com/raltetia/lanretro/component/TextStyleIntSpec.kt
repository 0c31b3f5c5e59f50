/*
 * Provides an Int tween of duration milliseconds for ComponentState transitions, identical for
 * each segment and using the default easing with no start delay.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState

internal class TextStyleIntSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<Int> = tween(durationMillis = duration)
}
