/*
 * Holds composable lambdas that render text from Strings: a dialog title, a dialog message and two
 * button labels. They are created once in this object, and the RowScope ones fit button content
 * slots.
 */
package chi.mobile.feature.payment.profile.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.Text
import resources.Strings

object ComposableSingletons {

    val titleContent: @Composable () -> Unit = { Text(Strings.dialogTitle()) }

    val messageContent: @Composable () -> Unit = { Text(Strings.dialogMessage()) }

    // Label of the primary choice button
    val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(Strings.primaryButtonLabel()) }

    // Label of the secondary choice button
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(Strings.secondaryButtonLabel()) }
}
