package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.BaselineShift

internal object BiasToAlignmentConverter {
	/**
	 * Matching is exact, so any value other than 0 or 0.5 gives BaselineShift.Subscript.
	 */
	fun toBias(value: AnimationVector1D) = when (value.value) {
		0.0f -> BaselineShift.None
		0.5f -> BaselineShift.Superscript
		else -> BaselineShift.Subscript
	}
}
