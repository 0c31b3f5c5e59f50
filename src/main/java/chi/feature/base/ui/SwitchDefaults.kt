package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object SwitchDefaults {
  private val minHeight: Dp = 48.dp

  public val iconSize: Dp = 36.dp

  private val padding: Dp = 8.dp

  /**
   * Start and end are fixed at 8dp. Top and bottom copy the vertical padding of ButtonDefaults.ContentPadding.
   */
  public val contentPadding: PaddingValues =
    PaddingValues(
      start = padding,
      top = ButtonDefaults.ContentPadding.calculateTopPadding(),
      end = padding,
      bottom = ButtonDefaults.ContentPadding.calculateBottomPadding(),
    )
}
