package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector1D
import c2.e0_2

internal object VectorToIntConverter {
	/**
	 * Only exactly 0 maps back to e0_2.b.b(); any other value, including midway frames, gives
	 * e0_2.b.a().
	 */
	fun toInt(value: AnimationVector1D) = when (value.value) {
		0f -> e0_2.b.b()
		else -> e0_2.b.a()
	}
}
