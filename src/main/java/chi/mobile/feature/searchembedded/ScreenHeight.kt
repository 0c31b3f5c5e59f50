package chi.mobile.feature.searchembedded

import androidx.compose.runtime.Composable
import chi.mobile.design.platform.PlatformScreen

/** Returns [fraction] of the current screen height, truncated to an [Int]. */
@Composable
fun getScreenHeightFraction(fraction: Float): Int {
  val screenH = PlatformScreen.current.height
  // Truncates, so a height of 801 at fraction 0.5 gives 400.
  return (screenH * fraction).toInt()
}
