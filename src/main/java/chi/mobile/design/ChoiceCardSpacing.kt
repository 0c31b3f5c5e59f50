/*
 * Holds choice card content padding: 16 horizontally and 8 vertically, through AppDimens.dp.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import dimens.AppDimens

/**
 * Default content padding.
 */
object ChoiceCardSpacing {
    private val horizontalPadding = AppDimens.dp(16f)
    private val verticalPadding = AppDimens.dp(8f)

    /**
     * Built once when the object is first used and shared by every caller.
     */
    val padding: PaddingValues = PaddingValues(
        start = horizontalPadding,
        top = verticalPadding,
        end = horizontalPadding,
        bottom = verticalPadding,
    )
}
