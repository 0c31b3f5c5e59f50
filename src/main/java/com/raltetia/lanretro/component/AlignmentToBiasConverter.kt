/*
 * Maps a BaselineShift multiplier to a one-value animation vector: exactly None gives 0, exactly
 * Superscript gives 0.5, and any other value gives -0.5.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.BaselineShift

internal object AlignmentToBiasConverter {
	fun toVector(value: Float) = when {
		value == BaselineShift.None.multiplier -> AnimationVector1D(0f)
		value == BaselineShift.Superscript.multiplier -> AnimationVector(0.5f)
		else -> AnimationVector(-0.5f)
	}
}
