/*
 * Holds the lookup form's composable lambdas as properties of one object, so the same instances
 * are reused rather than rebuilt. Each renders one DesignTokens string.
 */
@file:Suppress("ktlint.standard:function-naming")

package chi.mobile.feature.reservation.find.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayStringResource
import app.reservation.find.DesignTokens

internal object ComposableSingletons {
    val confirmationNumberLabelText: @Composable () -> Unit = { displayStringResource(DesignTokens.confirmationNumberLabel) }
    val lastNameLabelText: @Composable () -> Unit = { displayStringResource(DesignTokens.lastNameLabel) }
    /**
     * The RowScope receiver lets this fit a button's content slot.
     */
    val submitButtonContent: @Composable RowScope.() -> Unit = { displayStringResource(DesignTokens.submitButtonLabel) }
}
