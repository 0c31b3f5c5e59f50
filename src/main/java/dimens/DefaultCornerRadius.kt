package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The corner radius of the design system's large shape (16dp), which outlines the tab row; the
 * selected tab's indicator rounds its outer corners to it.
 */
val DefaultCornerRadius: Dp = 16.dp
