/*
 * Renders the sign-up step that collects a mailing address, with every input bound to a
 * FormValidation object that holds the field values and their validation state. The screen reads
 * the form to decide which optional inputs appear, writes dropdown picks straight into it, and
 * asks it to check one field when a text field's IME action fires. The wizard-facing properties
 * isEnabled and isValid also delegate to the form, so the screen keeps no state of its own besides
 * it. An analytics state event is sent when the content enters composition.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import app.ui.keyboard.name
import app.account.modules.RouteRegistry
import org.koin.compose.koinInject
import themeresources.ChoiceOutlinedTextField
import app.address2.AddressFieldKey
import app.address2.FormValidation
import ui.displaytext.DisplayText
import app.analytics.client.TargetTracker

/**
 * The form property is marked transient, so Java serialization of the screen leaves it out.
 */
class MailingAddressScreen(
    @Transient private val form: FormValidation
) : SignUpScreen {

    override val screenName = "Mailing Address Next BTN"

    /**
     * Recomputed from the form's current error state on every read rather than cached, so it
     * follows edits as they happen.
     */
    override val isEnabled: Boolean
        get() = !form.hasErrors()

    override val route: DisplayText
        get() = DisplayText.resource(
            RouteRegistry.SignupMailingAddress
        )

    /**
     * Each read calls resetAndValidate on the form, so reading isValid does work on the form
     * instead of returning a stored flag; read it only when a full check is wanted.
     */
    override val isValid: Boolean
        get() = form.resetAndValidate()

    @Composable
    private fun Analytics() {
        val tracker: TargetTracker = koinInject()
        // Keyed on Unit, the effect starts once each time Analytics enters composition and is not
        // restarted by recomposition, so typing in the fields does not resend the state event.
        LaunchedEffect(Unit) {
            tracker.trackState(
                "Okta New Mailing Address Form",
                emptyMap()
            )
        }
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .padding(
                    16.dp
                )
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.spacedBy(
                12.dp
            )
        ) {
            // Submitting a text field (its IME action) validates that field through the form.
            ChoiceOutlinedTextField(
                value = form.line1,
                placeholder = { Text("Street Address") },
                keyboardOptions = KeyboardOptions.name(),
                onImeAction = { form.validateField(AddressFieldKey.Line1) }
            )

            ChoiceOutlinedTextField(
                value = form.line2,
                placeholder = { Text("Apt / Unit") },
                keyboardOptions = KeyboardOptions.name(),
                onImeAction = { form.validateField(AddressFieldKey.Line2) }
            )

            // The third address line, labeled Country, appears only when the form reports a non-US
            // country.
            if (form.notUsCountry) {
                ChoiceOutlinedTextField(
                    value = form.line3,
                    placeholder = { Text("Country") },
                    keyboardOptions = KeyboardOptions.name(),
                    onImeAction = { form.validateField(AddressFieldKey.Line3) }
                )
            }

            ChoiceOutlinedTextField(
                value = form.city,
                placeholder = { Text("City") },
                keyboardOptions = KeyboardOptions.name(),
                onImeAction = { form.validateField(AddressFieldKey.City) }
            )

            // formatValue maps a null selection to an empty string, so the dropdown shows blank
            // until a state is chosen; a pick is written into the form without a validateField
            // call, unlike the text fields.
            if (form.hasSubdivisions) {
                ChoiceOutlinedDropdownMenu(
                    options = form.subdivision.getOptions(),
                    value = form.subdivision.value,
                    onValueChange = { subdivision -> form.subdivision.value = subdivision },
                    formatValue = { subdivision ->
                        subdivision?.name ?: ""
                    },
                    label = { Text("State") },
                    type = ChoiceDialogType.FullBottomSheet
                )
            }

            // Same pattern as the state dropdown: blank while nothing is chosen, and the chosen
            // county goes straight into the form.
            if (form.hasCounties) {
                val options = form.county.getOptions()
                ChoiceOutlinedDropdownMenu(
                    options = options,
                    value = form.county.value,
                    onValueChange = { county -> form.county.value = county },
                    formatValue = { county ->
                        county?.name ?: ""
                    },
                    label = { Text("County") },
                    type = ChoiceDialogType.FullBottomSheet
                )
            }

            // The ZIP Code field is shown only when the form requires a postal code.
            if (form.postalCodeRequired) {
                ChoiceOutlinedTextField(
                    value = form.postalCode,
                    placeholder = { Text("ZIP Code") },
                    keyboardOptions = KeyboardOptions.name(),
                    onImeAction = { form.validateField(AddressFieldKey.PostalCode) }
                )
            }
        }

        // Called after the Column within the same Content composition, so the analytics effect
        // enters and leaves composition together with the screen content.
        Analytics()
    }
}
