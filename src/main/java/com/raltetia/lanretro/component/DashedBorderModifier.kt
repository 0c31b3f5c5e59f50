/*
 * Appends a cached draw step to a modifier that draws with a dashed style, color and corner
 * radius, using stroke width and radius converted through the current density.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import f1.b_2
import h1.k_2
import androidx.compose.ui.unit.Dp

internal class DashedBorderModifier(
	private val color: Color,
	private val strokeWidth: Dp,
	private val cornerRadius: Dp,
) {
	@Composable
	fun composedDashedBorder(composed: Modifier): Modifier {
		val density = LocalDensity.current
		val toPx = density.G1(strokeWidth)
		val toPx2 = density.G1(cornerRadius)

		// Keyed on both converted values and the color, so the draw lambda is rebuilt only when
		// one of them changes.
		val drawWithContent = remember(toPx, toPx2, color) {
			{ drawCache: CacheDrawScope ->
				drawCache.onDrawWithContent {
					this.Z1()

					// Dashes are 10 pixels on and 10 off from phase 0, whatever the stroke width.
					val dashedStroke = k_2(
						width = toPx,
						pathEffect = PathEffect.dashPathEffect(
							intervals = floatArrayOf(10f, 10f),
							phase = 0f
						)
					)
					val cornerRadiusValue = b_2.b(toPx2)

					d0(
						color = color,
						cornerRadius = cornerRadiusValue,
						style = dashedStroke,
					)
				}
			}
		}

		return composed.then(
			Modifier.drawWithCache(drawWithContent)
		)
	}
}
