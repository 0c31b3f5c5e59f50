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
import chi.mobile.design.ChoiceSelectionDropdown
import chi.mobile.design.textInput
import app.account.modules.RouteRegistry
import org.koin.compose.koinInject
import themeresources.ChoiceOutlinedDropdownMenu
import themeresources.ChoiceOutlinedTextField
import app.address2.AddressFieldEvent
import app.address2.FormValidation
import ui.displaytext.DisplayText
import app.analytics.client.TargetTracker

class MailingAddressScreen(
    @Transient private val form: FormValidation
) : SignUpScreen {

    override val screenName = "Mailing Address Next BTN"

    /**
     * Both getters read the form on every access, so they always reflect its current state.
     * Enabling Next and validity are separate checks on the form.
     */
    override val isEnabled: Boolean
        get() = form.isNextEnabled()

    override val route: DisplayText
        get() = DisplayText.from(
            RouteRegistry.SignupMailingAddress
        )

    override val isValid: Boolean
        get() = form.isValid()

    @Composable
    private fun Analytics() {
        val tracker: TargetTracker = koinInject()
        // Keyed on Unit, the event is sent once each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            tracker.track(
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
            // Taps on text fields are routed through form.onEvent rather than editing values here.
            ChoiceOutlinedTextField(
                title = form.street,
                placeholder = { Text("Street Address") },
                keyboardOptions = KeyboardOptions.textInput(),
                onClick = { form.onEvent(AddressFieldEvent.Street) }
            )

            ChoiceOutlinedTextField(
                title = form.unitNumber,
                placeholder = { Text("Apt / Unit") },
                keyboardOptions = KeyboardOptions.textInput(),
                onClick = { form.onEvent(AddressFieldEvent.UnitNumber) }
            )

            // Country, state, county and ZIP appear only when the form's flags allow, but the
            // field order stays fixed.
            if (form.showCountry) {
                ChoiceOutlinedTextField(
                    title = form.country,
                    placeholder = { Text("Country") },
                    keyboardOptions = KeyboardOptions.textInput(),
                    onClick = { form.onEvent(AddressFieldEvent.Country) }
                )
            }

            ChoiceOutlinedTextField(
                title = form.city,
                placeholder = { Text("City") },
                keyboardOptions = KeyboardOptions.textInput(),
                onClick = { form.onEvent(AddressFieldEvent.City) }
            )

            if (form.showSubdivision) {
                ChoiceOutlinedDropdownMenu(
                    selected = form.subdivision,
                    title = { subdivision ->
                        subdivision?.name ?: ""
                    },
                    placeHolder = { Text("State") },
                    dialogType = ChoiceDialogType.FullBottomSheet
                )
            }

            if (form.showCounty) {
                // Options are re-read from the form on every recomposition.
                val options = form.county.options()
                ChoiceSelectionDropdown(
                    options = options,
                    selected = form.county.value,
                    onSelected = { county -> form.county.value = county },
                    title = { county ->
                        county?.name ?: ""
                    },
                    placeHolder = { Text("County") },
                    dialogType = ChoiceDialogType.FullBottomSheet
                )
            }

            if (form.showZip) {
                ChoiceOutlinedTextField(
                    title = form.zip,
                    placeholder = { Text("ZIP Code") },
                    keyboardOptions = KeyboardOptions.textInput(),
                    onClick = { form.onEvent(AddressFieldEvent.Zip) }
                )
            }
        }

        Analytics()
    }
}
