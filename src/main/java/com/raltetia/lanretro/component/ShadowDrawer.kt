/*
 * Draws a filled rounded rectangle as a shadow that shows only outside the component's bounds. An
 * outer rounded rectangle is clipped out with a difference clip, then a copy grown by spread on
 * each side and shifted by the offsets is painted, blurred when a blur radius is set.
 */
package com.raltetia.lanretro.component

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import f1.b_2
import f1.h_2
import f1.k_2
import f1.l_2
import h1.f_2
import androidx.compose.ui.unit.Dp

internal class ShadowDrawer(
	private val spread: Float,
	private val offsetX: Dp,
	private val offsetY: Dp,
	private val color: Color,
	private val blurRadius: Dp,
	private val cornerRadius: Dp,
) {
	fun drawShadow(scope: f_2) {
		val canvas = scope.I1().c()
		val paint = Paint()

		val approximatedSpreadRadius = scope.G1(Dp(spread))
		// Edges move out by spread, then by the offset: with a converted spread of 8 and X offset
		// of 2, the left edge is 0 - 8 + 2 = -6 and the right edge lies 10 past the outer
		// rectangle's.
		val originOfTheRectangleX = 0f - approximatedSpreadRadius + scope.G1(offsetX)
		val originOfTheRectangleY = 0f - approximatedSpreadRadius + scope.G1(offsetY)
		val destinationOfTheRectangleX =
			l_2.i(scope.b()) + approximatedSpreadRadius + scope.G1(offsetX)
		val destinationOfTheRectangleY =
			l_2.g(scope.b()) + approximatedSpreadRadius + scope.G1(offsetY)

		val actualPaint = paint.asFrameworkPaint()
		actualPaint.setColor(color.toArgb())
		// BlurMaskFilter needs a positive radius, so a zero blur radius leaves the shadow
		// hard-edged.
		if (blurRadius != Dp(0f)) {
			actualPaint.maskFilter = BlurMaskFilter(
				scope.G1(blurRadius),
				BlurMaskFilter.Blur.NORMAL
			)
		}


		val outerRectangle = Path().apply {
			addRoundRect(
				k_2.e(
					h_2(0f, 0f, l_2.i(scope.b()), l_2.g(scope.b())),
					b_2.a(scope.G1(cornerRadius), scope.G1(cornerRadius))
				)
			)
		}
		val difference = ClipOp.Difference

		val drawContext = scope.I1()
		val size = drawContext.b()
		// Restored in finally, so the clip never outlives this call even if drawing throws.
		drawContext.c().save()

		try {
			// Clip out the component's own area so only the shadow around it is drawn
			drawContext.a().e(
				path = outerRectangle,
				clipOp = difference
			)

			val innerRectangle = Path()


			innerRectangle.addRoundRect(
				k_2.e(
					h_2(
						originOfTheRectangleX,
						originOfTheRectangleY,
						destinationOfTheRectangleX,
						destinationOfTheRectangleY
					),
					b_2.a(scope.G1(cornerRadius), scope.G1(cornerRadius))
				)
			)

			canvas.drawPath(innerRectangle, paint)
		} finally {
			drawContext.c().restore()
			drawContext.d(size)
		}
	}
}
