/*
 * Adds a blurred shadow to a Compose paint through its framework paint. On Android Q and newer, it
 * uses a shadow layer with offset and color. On older versions, it uses an outer blur mask that
 * ignores the offsets and color.
 */
package app.design.modifier

import android.graphics.BlurMaskFilter
import android.os.Build
import androidx.compose.ui.graphics.Paint

internal fun Paint.setShadow(
  radius: Float,
  offsetX: Float,
  offsetY: Float,
  color: Int,
) {
  val frameworkPaint = this.asFrameworkPaint()
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    frameworkPaint.setShadowLayer(radius, offsetX, offsetY, color)
  } else {
    frameworkPaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
  }
}
