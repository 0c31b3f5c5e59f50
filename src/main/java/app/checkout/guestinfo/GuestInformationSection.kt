/*
 * Renders the guest-details step of checkout as a collapsible section driven by the view model's
 * screen state. While loading, nothing visible is drawn. Once ready, the collapsed header shows a
 * name and email summary, and the detail form edits the shared GuestProfileForm field states
 * directly. Signed-in guests get disabled name fields and no sign-in prompt or loyalty field.
 * Expanding or collapsing happens only when the form passes resetAndValidate.
 */
package app.checkout.guestinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.address.form.AddressFormContent
import app.format3.PhoneVisualTransformation
import app.resid.StringResources
import com.drabenix.androidcommon.util.StringUtils
import vu.resolveAll
import app.ui.keyboard.email
import app.ui.keyboard.name
import app.ui.keyboard.phone

import chi.feature.base.ui.ChoiceSecondaryBookingButton
import chi.feature.base.ui.ChoiceSwitch
import chi.feature.base.ui.autofill
import themeresources.ChoiceOutlinedTextField

import chi.feature.checkout.ui.ExpandingSection

@Composable
fun GuestInformationSection(
    viewModel: GuestInformationViewModel,
    modifier: Modifier = Modifier,
) {
    // Starting from Loading lets the first composition, before the flow emits, take the empty
    // branch instead of waiting.
    val screenState by viewModel.viewState.collectAsState(initial = FormScreenState.Loading)

    when (val state = screenState) {
        is FormScreenState.Loading -> {
            // An empty Box keeps the slot occupied without drawing anything until the form state
            // arrives.
            Box {}
        }
        is FormScreenState.Ready -> {
            // Starts expanded when validate(false) returns false, so a form that does not yet pass
            // opens for editing. The value is remembered, so later validation results do not
            // reopen or close the section on their own.
            var expanded by remember { mutableStateOf(!viewModel.validate(false)) }
            // Every expand or collapse attempt first runs resetAndValidate on the form. If it
            // returns false the toggle is ignored, so the section keeps its current state.
            ExpandingSection(
                header = { Text(stringResource(StringResources.guestInformationTitle)) },
                summary = { GuestInformationSummary(state.formState) },
                modifier = modifier,
                expanded = expanded,
                onExpandedChanged = {
                    if (state.formState.resetAndValidate()) expanded = it
                },
            ) {
                // The sign-in button does not navigate here. It sends Submit to the view model,
                // which decides what happens next.
                GuestInformationDetail(
                    state = state,
                    onSignInClick = { viewModel.handleAction(GuestInformationAction.Submit) },
                )
            }
        }
    }
}

@Composable
private fun GuestInformationSummary(form: GuestProfileForm) {
    // End alignment places the summary lines against the trailing edge of the section header.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Both names are capitalized word by word and joined with one space. For example, "mary
        // ann" and "lee" display as "Mary Ann Lee" while the stored values stay unchanged.
        Text(
            text = "${StringUtils.capitalizeWords(form.firstName.value)} ${StringUtils.capitalizeWords(form.lastName.value)}",
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        // Lowercasing applies only to the displayed text; form.email keeps whatever the user
        // typed.
        Text(
            text = form.email.value.lowercase(),
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun GuestInformationDetail(
    state: FormScreenState.Ready,
    onSignInClick: () -> Unit,
) {
    val form = state.formState
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A signed-in guest already has a profile, so the prompt appears only for guests who are
        // not signed in.
        if (!state.isLoggedIn) {
            SignInPrompt(
                onClick = onSignInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
            )
        }
        // Autofill writes straight into the field state, the same state the text field reads.
        // Focusing the field applies that field's rule in the form.
        ChoiceOutlinedTextField(
            value = form.firstName,
            modifier = Modifier
                .autofill(autofillTypes = listOf(AutofillType.PersonFirstName)) {
                    form.firstName.value = it
                }
                .testTag(PerfStats.firstName),
            enabled = !state.isLoggedIn,
            label = { Text(stringResource(StringResources.firstNameLabel)) },
            keyboardOptions = KeyboardOptions.name(),
            onFocus = { form.applyRule(GuestProfileForm.FieldKey.FirstName) },
        )
        // Follows the first-name field: disabled when signed in, with autofill feeding
        // form.lastName.
        ChoiceOutlinedTextField(
            value = form.lastName,
            modifier = Modifier
                .autofill(autofillTypes = listOf(AutofillType.PersonLastName)) {
                    form.lastName.value = it
                }
                .testTag(PerfStats.lastName),
            enabled = !state.isLoggedIn,
            label = { Text(stringResource(StringResources.lastNameLabel)) },
            keyboardOptions = KeyboardOptions.name(),
            onFocus = { form.applyRule(GuestProfileForm.FieldKey.LastName) },
        )
        // Unlike the name fields, email stays editable for signed-in guests.
        ChoiceOutlinedTextField(
            value = form.email,
            modifier = Modifier
                .autofill(autofillTypes = listOf(AutofillType.EmailAddress)) {
                    form.email.value = it
                }
                .testTag(PerfStats.email),
            label = { Text(stringResource(StringResources.emailLabel)) },
            keyboardOptions = KeyboardOptions.email(),
            onFocus = { form.applyRule(GuestProfileForm.FieldKey.Email) },
        )

        // falls back to the device region when no country is set on the address
        val phoneTransform = remember {
            // Because remember has no key, the formatter keeps the country that was set at first
            // composition. Changing the address country later does not change phone formatting.
            PhoneVisualTransformation(
                form.address.countryField.value.ifEmpty { Locale.current.region },
            )
        }
        // Typed input is reduced to digits, so "(555) 123-4567" is stored as "5551234567". The
        // visual transformation re-adds formatting only on screen. Only the first phone error is
        // shown under the field.
        ChoiceOutlinedTextField(
            value = form.phone,
            onValueChange = { value -> form.phone.value = value.filter { it.isDigit() } },
            modifier = Modifier
                .autofill(
                    autofillTypes = listOf(
                        AutofillType.PhoneNumberNational,
                        AutofillType.PhoneNumber,
                    ),
                ) { form.phone.value = it }
                .testTag(PerfStats.phone),
            label = { Text(stringResource(StringResources.phoneLabel)) },
            visualTransformation = phoneTransform,
            keyboardOptions = KeyboardOptions.phone(),
            supportingText = { Text(form.phone.errors.take(1).resolveAll("")) },
            onFocus = { form.applyRule(GuestProfileForm.FieldKey.Phone) },
        )

        // The switch writes the boolean directly into form.textConfirmation, with no rule applied.
        ChoiceSwitch(
            checked = form.textConfirmation.value,
            onCheckedChange = { form.textConfirmation.value = it },
            content = { Text(stringResource(StringResources.textConfirmationLabel)) },
        )

        // The loyalty number is asked for only when the guest is not signed in.
        if (!state.isLoggedIn) {
            ChoiceOutlinedTextField(
                value = form.loyaltyAccountNumber,
                modifier = Modifier.testTag(PerfStats.loyaltyAccount),
                label = { Text(stringResource(StringResources.loyaltyAccountLabel)) },
                onFocus = {
                    form.applyRule(GuestProfileForm.FieldKey.LoyaltyAccount)
                },
            )
        }

        // The extra number field appears only for rates flagged by isGalteRoRate.
        if (state.isGalteRoRate) {
            ChoiceOutlinedTextField(
                value = form.galteRoNumber,
                modifier = Modifier.testTag(PerfStats.galteRoNumber),
                label = { Text(stringResource(StringResources.galteRoNumberLabel)) },
                onFocus = {
                    form.applyRule(GuestProfileForm.FieldKey.GalteRoNumber)
                },
            )
        }
        // The address subform edits form.address, the same state whose country seeded the phone
        // formatter.
        AddressFormContent(
            formState = form.address,
            modifier = Modifier,
        )
    }
}

/**
 * Stacks a title, a message, a full-width button and a footer, all centered. Only the button calls
 * onClick.
 */
@Composable
private fun SignInPrompt(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringResources.signInPromptTitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(text = stringResource(StringResources.signInPromptMessage))
        ChoiceSecondaryBookingButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            content = { Text(stringResource(StringResources.signInButton)) },
        )
        Text(text = stringResource(StringResources.signInPromptFooter))
    }
}
