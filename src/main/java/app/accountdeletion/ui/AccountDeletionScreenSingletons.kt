/*
 * Holds fixed composable lambdas for the account deletion screen: two section headers that wrap a
 * text resource in ChoiceSectionDivider, three RowScope lambdas that show button labels, and one
 * empty lambda. Because each is a val in an object, every caller gets the same lambda instance.
 */
package app.accountdeletion.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.account.deletion.AccountDeletionTokens
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

object AccountDeletionScreenSingletons {

    /**
     * Private; it reaches the screen only through deleteLabelSectionLambda.
     */
    private val deleteLabelLambda: @Composable () -> Unit = {
        displayStringResource(AccountDeletionTokens.deleteLabel())
    }

    val deleteLabelSectionLambda: @Composable () -> Unit = {
        ChoiceSectionDivider(deleteLabelLambda)
    }

    private val deleteIconLambda: @Composable () -> Unit = {
        displayStringResource(AccountDeletionTokens.deleteSectionLabel())
    }

    /**
     * Shows the delete-section label from deleteIconLambda inside a divider.
     */
    val deleteButtonLambda: @Composable () -> Unit = {
        ChoiceSectionDivider(deleteIconLambda)
    }

    val primaryDestructiveButtonLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(AccountDeletionTokens.deleteButtonLabel())
    }

    /**
     * Unlike the delete labels, the two system button labels come from PropertyKeys.
     */
    val secondarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(PropertyKeys.secondaryButtonLabel())
    }

    val emptyLambda: @Composable () -> Unit = {}

    val primarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(PropertyKeys.primaryButtonLabel())
    }
}
