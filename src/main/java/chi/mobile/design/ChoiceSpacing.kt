/*
 * Holds one shared spacing value, set to zero dp.
 */
package chi.mobile.design

import androidx.compose.ui.unit.Dp

object ChoiceSpacing {
    val spacing = Dp(0f)
}
