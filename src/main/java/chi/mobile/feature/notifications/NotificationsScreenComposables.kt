/*
 * Holds the notifications screen's UI pieces as composable lambda values instead of functions, so
 * callers can pass them directly as slot parameters. contentLambda draws the top app bar with
 * topBarLambda as its title and no navigation icon, and itemLambda wraps the private actionLambda
 * caption inside a ChoiceListItem.
 */
package chi.mobile.feature.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceTopAppBar
import dev.icerock.moko.resources.compose.painterResource
import displaytext.resourceText
import app.ui.text2.Text
import ia.ChoiceTheme

internal object NotificationsScreenComposables {
    val contentLambda: @Composable () -> Unit = {
        ChoiceTopAppBar(
            title = topBarLambda,
            navigationIcon = null,
        )
    }

    /**
     * Only this lambda wraps its string in resourceText(), while the others hand a StringResource
     * straight to Text.
     */
    private val topBarLambda: @Composable () -> Unit = {
        Text(
            text = resourceText(NotificationsStrings.notifications_label),
        )
    }

    private val actionLambda: @Composable () -> Unit = {
        Text(
            text = NotificationsStrings.notifications_permissions_label,
            style = ChoiceTheme.typography.caption(),
        )
    }

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ChoiceListItem(actionLambda)
    }

    /**
     * Declared on RowScope so the caller's row places the destructive icon and the button label
     * side by side; with contentDescription null, the label is the only text in the row.
     */
    val iconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ChoiceIcons.destructive),
            contentDescription = null,
        )
        Text(
            text = NotificationsStrings.notifications_button_label,
        )
    }

    /**
     * Footer text showing the permissions subtitle string.
     */
    val footerLambda: @Composable  () -> Unit = {
        Text(
            text = NotificationsStrings.notifications_permissions_subtitle,
        )
    }
}
