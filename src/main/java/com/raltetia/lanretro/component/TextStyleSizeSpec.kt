/*
 * Provides a k_2 tween of duration milliseconds for every ComponentState segment, so k_2 values
 * ease over the same fixed time between any states.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import app.creative.ComponentState
import j2.k_2

internal class TextStyleSizeSpec(private val duration: Int) {

	@Composable
	fun animationSpec(
		segment: Transition.Segment<ComponentState>,
	): FiniteAnimationSpec<k_2> = tween(durationMillis = duration)
}
