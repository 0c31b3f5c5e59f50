/*
 * Holds reusable composable lambdas that render property-key texts for a dialog's title, message
 * and button. The button lambda has a RowScope receiver, so it can be passed where row-scoped
 * content is expected.
 */
package chi.mobile.feature.about.brand

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.Text as AppText
import ui.displaytext.DisplayText

object AboutBrandComposables {
    val firstLambda = @Composable {
        AppText(DisplayText.resolve(PropertyKeys.dialogTitle()))
    }

    val secondLambda = @Composable {
        AppText(DisplayText.resolve(PropertyKeys.dialogMessage()))
    }

    // Content of the tertiary button
    val buttonLambda: @Composable RowScope.() -> Unit = {
        AppText(DisplayText.resolve(PropertyKeys.dialogButton()))
    }
}
