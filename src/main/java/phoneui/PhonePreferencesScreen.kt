/*
 * Renders the phone contact-preferences screen entirely from a PhonePreferencesScreenModel. A
 * scaffold holds a back icon and a save action. The body shows an optional HTML subtitle whose
 * links go through the ambient action handler, then one switch row per state item. Each switch
 * reads its checked value from the item's flag and writes toggles back into that same flag. Model
 * effects are handed to ScreenEffectHandler. A preview builds a fixed model and renders the screen
 * inside ActionHandlerHost.
 */
package phoneui

import app.action.ActionHandlerHost
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import chi.mobile.design.ContentPadding2
import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.communication.phone.PhonePreferencesScreenModel
import ui.displaytext.DisplayText
import ui.action.UiAction
import environment.LocalEnvironment
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import links.toUriAction
import app.design.modifier.screenPaddingAll
import chi.mobile.feature.profile.communication.phone.PhonePreferencesState
import configs.PrivacyGroup
import configs.PrivacyOption
import configs.PrivacyPreferences
import app.guestprofile2.GuestPhonePreferences
import scaffold.ScaffoldWithOptionalTitle
import choice.scaffold.ChoiceBasicScaffoldDefaults
import app.ui.text2.Text as AppText
import app.ui.text2.HtmlText
import resolver.resolve
import theme.AppTheme
import titles.ScreenTitles

@Composable
internal fun PhonePreferencesScreen(model: PhonePreferencesScreenModel) {
  // The save button calls model.save, and its enabled state is re-read from
  // model.state.hasChanges() whenever this composable recomposes.
  ScaffoldWithOptionalTitle(
      title = ScreenTitles.phonePreferences,
      navigationIcon = { ChoiceBasicScaffoldDefaults.BackNavigationIcon() },
      actions = {
        ChoiceSaveAction(onClick = model::save, isEnabled = model.state.hasChanges())
      },
  ) {
    Column(
        modifier = Modifier.screenPaddingAll(),
        verticalArrangement = Arrangement.spacedBy(
            space = AppTheme.spacing.medium
        ),
        horizontalAlignment = Alignment.Start
    ) {
      // When the subtitle is NoneDisplayText, the whole block is skipped, so the locals and
      // HtmlText are never composed.
      if (model.state.subtitle !is DisplayText.NoneDisplayText) {
        // environmentAdapter can be null; the safe call below then passes a null environment to
        // toUriAction.
        val environmentAdapter = LocalEnvironment.current
        val actionHandler = LocalActionHandler.current
        // Link clicks ignore the link text; only the uri is converted to an action and dispatched.
        HtmlText(
            html = model.state.subtitle.resolve(),
            onLinkClick = { text: String, uri: String ->
              actionHandler(uri.toUriAction(environmentAdapter?.environment))
            }
        )
      }
      // Rows follow the order of the items list. Each test tag is the key name plus "Item", so a
      // key named Foo gives "FooItem".
      model.state.items.forEach { item ->
        ChoiceSwitchListItem(
            checked = item.flag.value,
            onCheckedChange = {
              item.flag.value = it
            },
            title = {
              AppText(item.title)
            },
            contentPadding = ContentPadding2.paddingValues(horizontal = 0.dp),
            modifier = Modifier.testTag("${item.key.name}Item"),
            description = {
              AppText(item.subtitle)
            }
        )
      }
    }
    // Placed in the scaffold content after the Column, this collects model.effects for the
    // lifetime of the screen.
    ScreenEffectHandler(
        effects = model.effects
    )
  }
}

@Preview
@Composable
private fun PhonePreferencesScreenPreview() {
  // The screen reads LocalActionHandler, so the preview runs inside ActionHandlerHost.
  ActionHandlerHost {
    // Fixed sample data; saving does nothing in the preview.
    val model = remember {
      // effects is emptyFlow, so no effects ever reach ScreenEffectHandler in the preview.
      object : PhonePreferencesScreenModel {
        override val effects: Flow<UiAction> = emptyFlow()

        /**
         * The state holds one group with two options; the marketing option lists two included
         * option ids, and phonePreference uses GuestPhonePreferences defaults.
         */
        override val state: PhonePreferencesState = PhonePreferencesState(
            preferences = PrivacyPreferences(
                groups = listOf(
                    PrivacyGroup(
                        id = "sms",
                        options = listOf(
                            PrivacyOption(
                                id = "sendReservationSMS",
                                title = "Reservation text notifications",
                                description = "Text me my reservation confirmations and updates."
                            ),
                            PrivacyOption(
                                id = "sendMarketingSMS",
                                title = "Marketing text notifications",
                                description = "Text me about special offers, my account information, and other hotel amenities and details.",
                                includes = listOf(
                                    "sendHotelTypeSMS",
                                    "sendChoicePrivilegesSMS"
                                )
                            )
                        )
                    )
                ),
                disclaimer = "Disclaimer"
            ),
            phonePreference = GuestPhonePreferences()
        )

        override fun save() {
        }
      }
    }
    // The remembered model is passed straight through, so the preview exercises the same layout
    // path as the real screen.
    PhonePreferencesScreen(model)
  }
}
