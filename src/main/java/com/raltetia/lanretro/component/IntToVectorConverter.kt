package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.font.FontStyle

internal object IntToVectorConverter {
	/**
	 * Every style except FontStyle.Normal maps to 1, including values never produced by
	 * VectorToIntConverter.
	 */
	fun toVector(style: Int) = when {
		FontStyle(style) == FontStyle.Normal -> AnimationVector1D(0f)
		else -> AnimationVector(1f)
	}
}
