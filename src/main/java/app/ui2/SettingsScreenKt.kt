/*
 * Renders the account settings screen from a SettingsScreenState. It shows a member card or a
 * login card, then one list section per settings section, then a sign-out button when the session
 * is signed in. Taps on standard items dispatch their action through the action handler, except
 * the rate-the-app item, whose action is first wrapped in a DialogState held in local state. The
 * alert dialog is shown while that state is non-null, and it dispatches the stored action only
 * when the user confirms. Private helpers map section categories and link targets to test tags,
 * and the screen view is reported to analytics from inside the analytics scope.
 */
package app.ui2

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoicePrimaryDestructiveButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.settings.base.SettingsScreenState
import chi.mobile.ui.user.LocalUserSession
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.notifications.NotificationsListItem
import app.design.modifier.bottomContentPadding
import app.design.modifier.horizontalScreenPadding
import resources.painterResource
import androidx.compose.ui.res.stringResource
import resources.stringResource
import app.model.AboutBrands as AboutOurBrands
import app.model.AboutDrabeNix as AboutUs
import app.model.AppFeedback
import app.model.AppSettingsScreen as AppPreferences
import app.model.Support as CustomerSupport
import app.model.Faq
import app.model.PrivacyKey as PrivacyPolicy
import app.model.RateTheApp
import app.model.TermsOfUse
import app.resources4.FormattedText
import settings.SettingsCategory
import settings.SettingsItem
import settings.SettingsSectionModel
import strings.RateTheAppStrings
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import theme.AppTheme
import analytics3.AnalyticsScope
import androidx.compose.ui.unit.dp

/**
 * The action handler defaults to the one provided through the composition local, so callers pass
 * one only to override it.
 */
@Composable
fun SettingsScreen(
    state: SettingsScreenState,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // Everything, including the dialog state, lives inside the analytics scope so that the
    // screen-tracking effect at the end can use the scope's analytics instance.
    AnalyticsScope { analytics ->
        var selectedItem by remember { mutableStateOf<DialogState?>(null) }

        // The dialog exists only while selectedItem is non-null. Confirming dispatches the stored
        // action, if any, and then clears the state. Closing the dialog or tapping outside it only
        // clears the state, so the action never runs.
        selectedItem?.let { dialog ->
            ChoiceAlertDialog(
                onDismissRequest = { selectedItem = null },
                confirmButton = {
                    TertiaryButton(
                        onClick = {
                            dialog.action
                                ?.let { actionHandler.dispatch(it) }

                            selectedItem = null
                        },
                        content = { displayText(stringResource(Res.string.ok)) },
                    )
                },
                title = { displayText(stringResource(dialog.title)) },
                text = { displayText(stringResource(dialog.description)) },
                dismissButton = {
                    TertiaryButton(
                        onClick = { selectedItem = null },
                        content = { displayText(stringResource(Res.string.close_dialog)) },
                    )
                },
            )
        }

        // The whole screen scrolls as one column, so the sections and the sign-out button scroll
        // together rather than in separate lists.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .bottomContentPadding(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        ) {
            // The let block returns MemberCard's Unit rather than null, so the login card appears
            // only when memberInfo itself is null.
            state.memberInfo?.let { memberInfo ->
                MemberCard(memberInfo, actionHandler)
            } ?: SettingsScreenLoginCard()

            Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)) {
                EnvironmentSettings()

                // Sections render in the order given by state.sections. Each header gets a test
                // tag only when its category has one, and every header is marked as a heading for
                // accessibility.
                state.sections.forEach { section ->
                    val headerTag = section.testTag
                    ChoiceListSection(
                        header = {
                            displayTextSource(
                                section.heading,
                                modifier = Modifier
                                    .then(if (headerTag != null) Modifier.testTag(headerTag) else Modifier)
                                    .semantics { heading() },
                            )
                        },
                        content = {
                            section.items.forEach { item ->
                                when (item) {
                                    is SettingsItem.Standard -> {
                                        // This is computed once per item during composition and is
                                        // null for items that have no known link tag.
                                        val link = linkKeyFor(item)
                                        // Tap routing: for example, a Faq item has no dialog, so
                                        // its action is dispatched at once. A RateTheApp item
                                        // yields a DialogState, so the tap only opens the dialog,
                                        // and the same action is dispatched later on confirm.
                                        ChoiceListItem(
                                            onClick = {
                                                val dialog = item.action.toLinkItem()
                                                if (dialog != null) {
                                                    selectedItem = dialog
                                                } else {
                                                    actionHandler.dispatch(item.action)
                                                }
                                            },
                                            headlineContent = { displayTextSource(item.headlineText) },
                                            modifier = if (link != null) Modifier.testTag(link) else Modifier,
                                            supportingContent = { displayTextSource(item.supportingText) },
                                            leadingContent = {
                                                ChoiceListItemDefaults.LeadingIcon(
                                                    icon = item.leadingIcon,
                                                    modifier = Modifier
                                                        .size(20.dp),
                                                )
                                            },
                                            trailingContent = {
                                                Icon(painterResource(item.trailingIcon), contentDescription = null)
                                            },
                                        )
                                    }
                                    is SettingsItem.SettingsSpacer -> NotificationsListItem()
                                }
                            }
                        },
                    )
                }

                // Visibility follows the user session composition local, not state.memberInfo, so
                // the button depends only on the session's signed-in flag.
                if (LocalUserSession.current.isSignedIn) {
                    ChoicePrimaryDestructiveButton(
                        onClick = { actionHandler.dispatch(Action.SignOut) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScreenPadding(),
                        size = MenuSize.Large,
                        content = { displayText(stringResource(Res.string.sign_out_verb)) },
                    )
                }
            }
        }

        // Keyed on the analytics instance, so the screen is tracked when this first enters
        // composition and again only if a different instance is provided.
        LaunchedEffect(analytics) {
            analytics.trackScreen("Account")
        }
    }
}

@Composable
private fun EnvironmentSettings() {
    // Environment switching is not available in this build; only the handler lookup remains.
    val actionHandler = LocalActionHandler.current
}

/**
 * Only three categories have header tags. Every other category yields null, and its header is then
 * left without a test tag.
 */
private val SettingsCategory.testTag: String?
    get() = when (this) {
        SettingsCategory.NOTIFICATIONS -> "notificationsHeader"
        SettingsCategory.HELP_AND_INFO -> "helpInfoHeader"
        SettingsCategory.LEGAL -> "legalSectionHeader"
        else -> null
    }

/**
 * A section's tag comes entirely from its category id.
 */
private val SettingsSectionModel.testTag: String?
    get() = id.testTag

/**
 * The screen names here are import aliases; for example, AppPreferences is AppSettingsScreen and
 * PrivacyPolicy is PrivacyKey. Actions other than OpenAppScreen, and screens not listed, yield
 * null, and the item then gets no test tag.
 */
private fun linkKeyFor(item: SettingsItem.Standard): String? = when (val action = item.action) {
    is Action.OpenAppScreen -> when (action.screen) {
        AppPreferences -> "appPreferencesLink"
        AboutUs -> "aboutDrabeNixLink"
        AboutOurBrands -> "aboutOurBrandsLink"
        Faq -> "faqLink"
        CustomerSupport -> "customerSupportLink"
        AppFeedback -> "appFeedbackLink"
        RateTheApp -> "rateTheAppLink"
        TermsOfUse -> "termsOfUseLink"
        PrivacyPolicy -> "privacySecurityPolicyLink"
        else -> null
    }
    else -> null
}

// Only the rate-the-app link asks for confirmation before its action runs.
private fun Action.toLinkItem(): DialogState? = when (this) {
    is Action.OpenAppScreen -> if (screen == RateTheApp) {
        // The DialogState stores this same action, so confirming the dialog dispatches exactly
        // what a direct tap would have dispatched.
        DialogState(this, FormattedText(RateTheAppStrings.dialogTitle), FormattedText(RateTheAppStrings.dialogMessage))
    } else {
        null
    }
    else -> null
}
