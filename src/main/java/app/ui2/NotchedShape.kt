package app.ui2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Rectangle whose bottom edge rises to a point 16dp above the bottom at the center.
private class NotchedShape : Shape {
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline {
		val path = Path().apply {
			moveTo(0f, 0f)
			lineTo(size.width, 0f)
			lineTo(size.width, size.height)
			// Apex sits 16dp above the bottom, converted per density: at 2x density and 100px
			// height, y=68. Below 16dp height it rises above the top.
			lineTo(size.width * 0.5f, size.height - with(density) { 16.dp.toPx() })
			lineTo(0f, size.height)
			// Joins bottom-left back to the origin.
			close()
		}
		return Outline.Generic(path)
	}
}
