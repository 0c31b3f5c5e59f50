package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.font.FontStyle

internal object VectorToIntConverter {
	/**
	 * Only exactly 0 maps back to FontStyle.Normal; any other value, including midway frames, gives
	 * FontStyle.Italic.
	 */
	fun toInt(value: AnimationVector1D) = when (value.value) {
		0f -> FontStyle.Normal.value
		else -> FontStyle.Italic.value
	}
}
