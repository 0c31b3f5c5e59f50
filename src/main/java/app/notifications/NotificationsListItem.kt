package app.notifications

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources4.FormattedText
import app.ui.text2.displayStringResource
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.feature.notifications.NotificationsScreen
import strings.SettingsStrings

/**
 * The settings row that opens the notification center on the current navigator.
 */
@Composable
fun NotificationsListItem(modifier: Modifier = Modifier) {
    val navigator = LocalNavigator.current
    ChoiceListItem(
        onClick = { navigator?.push(NotificationsScreen()) },
        headlineContent = { displayStringResource(FormattedText(SettingsStrings.notificationCenterTitle)) },
        modifier = modifier.testTag("notificationsItem"),
        leadingContent = {
            ChoiceListItemDefaults.LeadingIcon(icon = ChoiceIcons.notification, modifier = Modifier.size(20.dp))
        },
        trailingContent = { ChoiceListItemDefaults.TrailingIcon(icon = ChoiceIcons.chevronRight) },
    )
}
