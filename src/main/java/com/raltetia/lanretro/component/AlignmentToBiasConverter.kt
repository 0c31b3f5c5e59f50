package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import j2.a_2

internal object AlignmentToBiasConverter {
	/**
	 * The checks run in order; any value matching neither constant maps to -0.5.
	 */
	fun toVector(value: Float) = when {
		a_2.g(value, a_2.b.a()) -> AnimationVector1D(0f)
		a_2.g(value, a_2.b.c()) -> AnimationVector(0.5f)
		else -> AnimationVector(-0.5f)
	}
}
