/*
 * Holds the fixed checkbox size, built through AppDimens.dp.
 */
package chi.mobile.design.internal

import dimens.AppDimens

object CheckboxDimensions {
    val size = AppDimens.dp(40f)
}
