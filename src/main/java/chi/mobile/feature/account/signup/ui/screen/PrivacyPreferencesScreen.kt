/*
 * Shows a signup step with one switch per privacy preference from the presenter, followed by a
 * list item that renders the presenter's HTML header with clickable links. Each switch reads its
 * checked state from a boolean form field and writes toggles straight back into that field.
 * Validity is never stored here: every read of isValid asks the presenter to reset and validate.
 * When the screen enters composition it scrolls to the top and sends one tracking state.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.analytics.client.TargetTracker
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSwitchListItem
import environment.LocalEnvironment
import form.field.FormField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resolver.resolve
import org.koin.compose.koinInject
import app.address2.PrivacyPreferenceItem
import app.address2.PrivacyPreferencesPresenter
import app.account.modules.RouteRegistry
import ui.displaytext.DisplayText
import app.ui.text2.HtmlText
import app.ui.text2.displayTextSource
import ia.ChoiceTheme

class PrivacyPreferencesScreen(
    @Transient private val form: PrivacyPreferencesPresenter,
) : SignUpScreen {

    /**
     * screenName reuses this value, so both always hold the same text.
     */
    private val buttonText = "Join Now BTN"

    override val screenName = buttonText

    override val isEnabled = true

    /**
     * A getter, so each read builds a new DisplayText from the registry resource.
     */
    override val route get() = DisplayText.resource(RouteRegistry.privacyPreferences)

    @Composable
    override fun Content() {
        val actionHandler = LocalActionHandler.current
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = ChoiceTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Items are drawn in the presenter's order; with no items only the links list item is
            // shown.
            for (item in form.items) {
                val formField = item.formField
                // The field holds the value, and the switch writes it back through
                // setCheckedValue.
                val checked = getCheckedValue(formField)
                ChoiceSwitchListItem(
                    checked = checked,
                    onCheckedChange = { setCheckedValue(formField, it) },
                    title = { renderItemTitle(item) },
                    description = { renderItemSubtitle(item) }
                )
            }

            ChoiceListItem(
                headlineContent = SignUpWizardComposables.getSecondaryTextLambda(),
                supportingContent = { renderPrivacyLinks(actionHandler) },
            )
        }

        // The Unit key makes this run once each time the screen enters composition, so
        // recomposition, such as toggling a switch, keeps the current scroll offset.
        LaunchedEffect(Unit) { scrollToTop(scope, scrollState) }

        // Called after the column; its Unit-keyed effect sends the state once per entry into
        // composition, not on recomposition.
        sendAnalytics()
    }

    @Composable
    private fun sendAnalytics() {
        val tracker = koinInject<TargetTracker>()
        LaunchedEffect(Unit) {
            tracker.trackState(
                state = "Okta New Privacy Preference Form",
                contextData = emptyMap()
            )
        }
    }

    override val isValid: Boolean
        get() = form.resetAndValidate()

    private fun getCheckedValue(field: FormField<Boolean>): Boolean {
        return field.value
    }

    private fun setCheckedValue(field: FormField<Boolean>, value: Boolean) {
        field.value = value
    }

    @Composable
    private fun renderItemTitle(item: PrivacyPreferenceItem) {
        displayTextSource(item.title)
    }

    @Composable
    private fun renderItemSubtitle(item: PrivacyPreferenceItem) {
        displayTextSource(item.description)
    }

    @Composable
    private fun renderPrivacyLinks(actionHandler: ActionHandler) {
        // Without an environment the prefix is empty, so link targets reach the handler unchanged;
        // otherwise the two strings are joined directly, with no separator added.
        val baseUrl = LocalEnvironment.current?.baseUrl ?: ""
        HtmlText(
            html = form.header.resolve(),
            onLinkClick = { _, url -> actionHandler(baseUrl + url) },
        )
    }

    /**
     * Scrolls the list back to the top.
     */
    private fun scrollToTop(scope: CoroutineScope, scroll: ScrollState) {
        // scrollTo suspends, so it runs on the scope remembered in Content and is cancelled when
        // that scope leaves composition.
        scope.launch {
            scroll.scrollTo(0)
        }
    }
}
