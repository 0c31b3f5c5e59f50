/*
 * Renders a sign-up step that shows one switch per SMS preference item, with an info box below
 * them, and reports a tracking state once when the step is shown. The switches read and write the
 * field values of the shared form directly. The step's validity is taken from that same form, so
 * it reflects whatever the user has toggled.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.client.TargetTracker
import app.address2.SmsPreferences
import app.ui.text2.Text
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceSwitchListItem
import app.account.modules.SignUpResources
import org.koin.compose.koinInject
import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * The form is held in a transient field, so JVM serialization of this screen skips it.
 */
class SmsPreferencesScreen(
    @Transient private val form: SmsPreferences
) : SignUpScreen {
    override val screenName = "Text Notifications Next BTN"
    override val isEnabled = true
    override val route get() = DisplayText.resource(SignUpResources.smsPreferences)
    /**
     * This is read on every access, so validity follows the form's current field values as
     * switches change.
     */
    override val isValid get() = form.isValid

    @Composable
    private fun Analytics() {
        val target = koinInject<TargetTracker>()
        // Keyed on Unit, the state is tracked once when this composable enters composition and not
        // on later recompositions.
        LaunchedEffect(Unit) { target.trackState("Okta New Text Notifications Form", emptyMap()) }
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = AppTheme.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            form.items.forEach { item ->
                with(item.formField) {
                    // Each switch shows the field's value and writes toggles back into it, so the
                    // form keeps the state.
                    ChoiceSwitchListItem(
                        checked = value,
                        onCheckedChange = { value = it },
                        title = { Text(item.title) },
                        description = { Text(item.description) }
                    )
                }
            }
            // The info box content comes from a shared lambda rather than being built here.
            ChoiceAlertBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                colors = ChoiceAlertBoxDefaults.defaultColors(),
                content = SignUpWizardComposables.getSmsScaffoldLambda()
            )
        }
        Analytics()
    }
}
