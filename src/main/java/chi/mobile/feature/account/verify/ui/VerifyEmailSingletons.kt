/*
 * Holds the primary button's label as one shared composable lambda that shows the confirm string,
 * and the verify email screen passes it as the button content.
 */
package chi.mobile.feature.account.verify.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.Text as ChoiceText
import strings.AccountStrings
import text.UiText

internal object VerifyEmailSingletons {
    val ChoicePrimarySystemButtonLambda: @Composable RowScope.() -> Unit = {
        ChoiceText(text = UiText.resource(AccountStrings.verifyEmailConfirm))
    }
}
