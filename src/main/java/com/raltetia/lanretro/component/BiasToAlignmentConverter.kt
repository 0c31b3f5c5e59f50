package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector1D
import j2.a_2

internal object BiasToAlignmentConverter {
	/**
	 * Matching is exact, so any value other than 0 or 0.5 gives a_2.b.b().
	 */
	fun toBias(value: AnimationVector1D) = when (value.value) {
		0.0f -> a_2.b.a()
		0.5f -> a_2.b.c()
		else -> a_2.b.b()
	}
}
