/*
 * Holds two composable lambdas used by the add-account screens: a trailing chevron for program
 * rows and the account field's label. As object properties, each lambda is created once and the
 * same instance is passed at every call site.
 */
package app.loyalty.add

import chi.mobile.design.ChoiceIcons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.Text
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import design.tokens.DesignTokens

object AddLoyaltyAccountSingletons {
    /**
     * Used as trailingContent on every program row in the picker.
     */
    val listItemContent: @Composable () -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(
            icon = ChoiceIcons.chevronRight,
        )
    }

    /**
     * Used as the label of the account number field, drawing DesignTokens.base through Text.
     */
    val bodyContent: @Composable () -> Unit = {
        Text(DesignTokens.base)
    }
}
