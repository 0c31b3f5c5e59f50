/*
 * Renders the guest-details step as one centred column of inputs, all bound to a single
 * GuestFormState passed in by the caller. Each text field reads and writes its own slice of that
 * state and calls form.validateField with its matching FormField when its focus callback fires.
 * The name and loyalty fields are disabled for a signed-in session, while email, phone and the
 * remaining inputs stay editable. The phone field does its own value handling, error display and
 * formatting, and its formatting depends on the country code held in the nested address state
 * rendered at the end.
 */
package guestinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import chi.mobile.design.ChoiceOutlinedTextField
import chi.mobile.design.ChoiceSwitch
import app.ui.keyboard.email
import app.ui.keyboard.name
import app.ui.keyboard.phone
import chi.mobile.feature.address.ui.form.AddressForm
import chi.mobile.feature.booking.guest.R
import chi.mobile.ui.user.LocalUserSession
import themeresources.ChoiceOutlinedTextField
import app.guestform.GuestFormState
import app.guestform.GuestFormState.FormField
import app.checkout.guestinfo.PerfStats
import app.design.modifier.horizontalScreenPadding
import app.phone.format.PhoneVisualTransformation
import vu.resolveAll
import ia.ChoiceTheme

@Composable
fun GuestInfoForm(
    form: GuestFormState,
    modifier: Modifier = Modifier
) {
    // Arrangement.spacedBy puts a medium theme gap between every child, including the conditional
    // field, so hiding that field leaves no extra empty gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ChoiceOutlinedTextField(
            value = form.firstName,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    // The autofill content types let the platform offer stored personal data for
                    // each field; the test tags come from PerfStats.
                    contentType = ContentType.PersonFirstName
                }.testTag(PerfStats.firstName),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.first_name))
            },
            keyboardOptions = KeyboardOptions.name(),
            onFocus = {
                form.validateField(FormField.FirstName)
            },
        )
        // Like the first-name field, this is locked when LocalUserSession reports a signed-in
        // user.
        ChoiceOutlinedTextField(
            value = form.lastName,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.PersonLastName
                }.testTag(PerfStats.lastName),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.last_name))
            },
            keyboardOptions = KeyboardOptions.name(),
            onFocus = {
                form.validateField(FormField.LastName)
            },
        )
        // Email has no enabled flag, so it stays editable even for a signed-in user.
        ChoiceOutlinedTextField(
            value = form.email,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.EmailAddress
                }.testTag(PerfStats.email),
            label = {
                Text(stringResource(R.string.email))
            },
            keyboardOptions = KeyboardOptions.email(),
            onFocus = {
                form.validateField(FormField.Email)
            },
        )
        // Typing "555-123 4" stores "5551234", because only the characters that pass isDigit are
        // kept.
        ChoiceOutlinedTextField(
            value = form.phone.value,
            onValueChange = { value ->
                // Only digits are stored; formatting is applied by the visual transformation
                form.phone.value = value.filter { it.isDigit() }
            },
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    // isError and supportingText both read form.phone, so the red state and
                    // message appear together; take(1) passes at most one error on to resolveAll.
                    contentType = ContentType.PhoneNumber
                }.testTag(PerfStats.phone),
            label = {
                Text(stringResource(R.string.phone))
            },
            isError = form.phone.hasErrors(),
            supportingText = {
                Text(form.phone.errors.take(1).resolveAll(""))
            },
            visualTransformation =
                remember {
                    // Falls back to the device region when no country is set
                    PhoneVisualTransformation(
                        form.address.countryCode.value.ifEmpty {
                            // remember has no keys, so the transformation is built once, on first
                            // composition, from whatever country code the address holds at that
                            // moment.
                            Locale.current.region
                        },
                    )
                },
            keyboardOptions = KeyboardOptions.phone(),
            onFocusChanged = {
                form.validateField(FormField.Phone)
            },
        )
        // The switch writes the new checked value straight into smsConsent without any validation
        // call and without the horizontal screen padding the text fields use.
        ChoiceSwitch(
            checked = form.smsConsent.value,
            onCheckedChange = {
                form.smsConsent.value = it
            },
            content = {
                Text(stringResource(R.string.subscribe))
            },
        )
        ChoiceOutlinedTextField(
            value = form.loyaltyAccount,
            modifier = Modifier.horizontalScreenPadding().testTag(PerfStats.loyaltyAccount),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.loyalty_account))
            },
            onFocus = {
                form.validateField(FormField.LoyaltyAccount)
            },
        )
        // When galteRoNumberRequired is false the field is not composed at all, so its onFocus
        // validation for FormField.GalteRoNumber can never run.
        if (form.galteRoNumberRequired) {
            ChoiceOutlinedTextField(
                value = form.galteRoNumber,
                modifier = Modifier.horizontalScreenPadding().testTag(PerfStats.galteRoNumber),
                label = {
                    Text(stringResource(R.string.auto_club_number))
                },
                onFocus = {
                    form.validateField(FormField.GalteRoNumber)
                },
            )
        }
        // form.address is the same state whose countryCode seeds the phone formatter above.
        AddressForm(
            form = form.address,
            modifier = Modifier.horizontalScreenPadding(),
        )
    }
}
