/*
 * Collects a new member's personal details during sign-up. Every input is bound to one
 * PersonalDetails form, which is passed in and read and written in place. Each name, email and
 * phone field validates only its own key when its keyboard action fires, while the step-level
 * enabled and valid checks ask the whole form. The country picked in the dropdown is written back
 * to the form and decides how the phone number is formatted. A state analytics event is sent when
 * the content enters composition.
 */
package chi.mobile.feature.account.signup.ui.screen

import app.analytics.client.TargetTracker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.ChoiceSwitch
import app.ui.keyboard.email
import app.ui.keyboard.name
import app.ui.keyboard.phone
import app.account.modules.RouteRegistry
import org.koin.compose.koinInject
import app.address2.PersonalDetails
import app.address2.PersonalFieldKey
import app.phone.format.PhoneVisualTransformation
import ui.displaytext.DisplayText
import themeresources.ChoiceOutlinedTextField

class MemberInfoScreen(@Transient private val form: PersonalDetails) : SignUpScreen {
    override val screenName: String = "Member Info Next BTN"

    /**
     * Enabled and valid are separate checks, and both are answered entirely by the form: Next is
     * enabled while no field shows an error, and validity runs the form's validation.
     */
    override val isEnabled: Boolean get() = !form.hasErrors()

    /**
     * This is a getter, so each read calls resetAndValidate again rather than reusing an earlier
     * result.
     */
    override val isValid: Boolean get() = form.resetAndValidate()

    override val route: DisplayText
        get() = DisplayText.fromResource(RouteRegistry.memberInfoTitle)

    @Composable
    private fun Analytics() {
        // The tracker is resolved from Koin at composition time instead of being passed in with
        // the form.
        val tracker = koinInject<TargetTracker>()
        // Keyed on Unit, the effect runs once each time this composable enters composition.
        // Recomposition does not resend the event, but leaving and returning does.
        LaunchedEffect(Unit) {
            tracker.trackState("Okta New Member Info Form", mapOf())
        }
    }

    @Composable
    override fun Content() {
        val scrollState = rememberScrollState()
        // Remembered so that the same requester survives recompositions while it is attached to
        // the first name field.
        val firstNameFocusRequester = remember { FocusRequester() }

        // The outer column scrolls and holds both the padded field group and the switch, so the
        // switch scrolls with the fields but sits outside the 16 dp padding.
        Column(
            modifier = Modifier.verticalScroll(scrollState),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each text field gets the form's field state directly, and its IME action
                // validates just that field's key.
                ChoiceOutlinedTextField(
                    form.firstName,
                    modifier = Modifier.focusRequester(firstNameFocusRequester),
                    label = { Text("First name") },
                    keyboardOptions = KeyboardOptions.name(),
                    onImeAction = { form.validateField(PersonalFieldKey.FirstName) },
                )
                ChoiceOutlinedTextField(
                    form.middleName,
                    label = { Text("Middle name") },
                    keyboardOptions = KeyboardOptions.name(),
                    onImeAction = { form.validateField(PersonalFieldKey.MiddleName) },
                )
                ChoiceOutlinedTextField(
                    form.lastName,
                    label = { Text("Last name") },
                    keyboardOptions = KeyboardOptions.name(),
                    onImeAction = { form.validateField(PersonalFieldKey.LastName) },
                )
                // Options and the selected value both come from form.countries, options show their
                // name, and a choice is written straight back into the form.
                ChoiceOutlinedDropdownMenu(
                    options = form.countries.getOptions(),
                    value = form.countries.value,
                    onValueChange = { form.countries.value = it },
                    formatValue = { it.name },
                    label = { Text("Country") },
                    type = ChoiceDialogType.FullBottomSheet,
                )
                ChoiceOutlinedTextField(
                    form.email,
                    label = { Text("Email") },
                    supportingText = { Text("Used to sign in") },
                    keyboardOptions = KeyboardOptions.email(),
                    onImeAction = { form.validateField(PersonalFieldKey.Email) },
                )
                // Formatting follows the currently selected country
                val visualTransformation = remember(form.countries.value) {
                    // Keyed on the selected country, so changing the selection builds a new
                    // transformation with that country's code, while other recompositions reuse
                    // the current one.
                    PhoneVisualTransformation(form.countries.value.code)
                }
                ChoiceOutlinedTextField(
                    form.phone,
                    label = { Text("Phone") },
                    visualTransformation = visualTransformation,
                    keyboardOptions = KeyboardOptions.phone(),
                    onImeAction = { form.validateField(PersonalFieldKey.Phone) },
                )
            }

            // The switch reads and writes form.phoneRequired directly, and the phone field above
            // is shown whatever its value.
            ChoiceSwitch(
                checked = form.phoneRequired.value,
                onCheckedChange = { form.phoneRequired.value = it },
                label = "Phone number required",
            )
        }

        // Placed after the column so its effect is part of the same composition as the form
        // content.
        Analytics()
    }
}
