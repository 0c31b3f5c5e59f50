/*
 * Renders the push notification preferences as a list of switches, one for each entry in the
 * model's settings state. Flipping a switch writes straight into that item's toggle value. Save
 * stays disabled until state.isDirty() reports a change, and it then calls model.save. Effects
 * from the model go to ScreenEffectHandler. A private preview model feeds the same screen fixed
 * sample data.
 */
package meldalio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.action.ActionHandlerHost
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import notifications.PushNotificationSettings
import app.ui.text2.displayTextSource
import app.guestprofile2.GuestMobileDevicePreferences
import app.resources4.FormattedText
import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.communication.push.MeldaLioScreenModel
import configs.PrivacyGroup
import configs.PrivacyOption
import configs.PrivacyPreferences
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import strings.PushPreferencesStrings
import theme.AppTheme
import ui.action.UiAction

@Composable
fun MeldaLioScreen(
    model: MeldaLioScreenModel
) {
    // The scaffold supplies the title, the back icon and the save action, and it wraps the
    // settings list.
    ChoiceBasicScaffold(
        title = FormattedText(PushPreferencesStrings.title),
        navigationIcon = { ChoiceBasicScaffoldDefaults.BackNavigationIcon() },
        actions = {
            ChoiceSaveAction(
                onClick = model::save,
                isEnabled = model.state.isDirty()
            )
        },
    ) {
        // Centred column with screen padding and the theme's spacing between items.
        Column(
            Modifier.screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One switch row per setting. The test tag is the item's name id with "Item" appended,
            // so the id "x" gives "xItem".
            model.state.settings.forEach { item ->
                ChoiceSwitchListItem(
                    modifier = Modifier.testTag("${item.name.id}Item"),
                    checked = item.toggle.value,
                    onCheckedChange = { item.toggle.value = it },
                    contentPadding = ChoiceListItemDefaults.contentPadding(0.dp),
                    title = { item.title.displayTextSource() },
                    description = { item.subtitle.displayTextSource() },
                )
            }
        }
        // Sits inside the scaffold content after the column, so it lives only as long as this
        // screen's content.
        ScreenEffectHandler(model.effects)
    }
}

/**
 * Static model with sample push preferences for previewing the screen.
 */
private class MeldaLioPreviewModel : MeldaLioScreenModel {
    /**
     * One privacy group holding two options, plus a placeholder disclaimer and default device
     * preferences.
     */
    override val state = PushNotificationSettings(
        privacyPreferences = PrivacyPreferences(
            groups = listOf(
                PrivacyGroup(
                    id = "push",
                    options = listOf(
                        PrivacyOption(
                            id = "sendReservationPushNotification",
                            title = "Reservations and account activity",
                            description = "Send me notifications about my stays and alerts related to my account."
                        ),
                        PrivacyOption(
                            id = "sendMarketingPushNotification",
                            title = "Stayway Rewards email communications",
                            description = "Send me information about deals, promotions and exclusive offers."
                        )
                    )
                )
            ),
            disclaimer = "Disclaimer",
        ),
        initialDevicePreferences = GuestMobileDevicePreferences()
    )

    override fun save() = Unit

    /**
     * emptyFlow completes at once, so ScreenEffectHandler receives no actions in the preview.
     */
    override val effects: Flow<UiAction> = emptyFlow()
}

@Composable
private fun MeldaLioPreviewScreen() = ActionHandlerHost {
    // remember keeps a single preview model across recompositions, so toggle changes persist while
    // previewing.
    val model = remember { MeldaLioPreviewModel() }

    MeldaLioScreen(model)
}
