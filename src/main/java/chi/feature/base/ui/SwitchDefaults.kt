package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.w0_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object SwitchDefaults {
  private val minHeight: Dp = 48.dp

  public val iconSize: Dp = 36.dp

  private val padding: Dp = 8.dp

  /**
   * Start and end are fixed at 8dp. Top and bottom copy the vertical padding of w0_2.a.c().
   */
  public val contentPadding: PaddingValues =
    PaddingValues(
      start = padding,
      top = w0_2.a.c().calculateTopPadding(),
      end = padding,
      bottom = w0_2.a.c().calculateBottomPadding(),
    )
}
