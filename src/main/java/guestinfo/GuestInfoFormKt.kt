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
import chi.mobile.design.ChoiceSwitchRow
import chi.mobile.design.emailAddress
import chi.mobile.design.personName
import chi.mobile.design.phoneNumber
import chi.mobile.feature.address.ui.form.AddressForm
import chi.mobile.feature.booking.guest.R
import chi.mobile.ui.user.LocalUserSession
import field.FormTextField
import guest.DeviceInfo
import guest.DeviceInfo.Field
import app.design.modifier.horizontalScreenPadding
import app.phone.format.PhoneVisualTransformation
import textresource.resolveAll
import ia.ChoiceTheme

@Composable
fun GuestInfoForm(
    form: DeviceInfo,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FormTextField(
            field = form.firstName,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.PersonFirstName
                }.testTag(GuestInfoFormTestTags.firstName),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.first_name))
            },
            keyboardOptions = KeyboardOptions.personName(),
            onFocusChanged = {
                form.focus(Field.FirstName)
            },
        )
        FormTextField(
            field = form.lastName,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.PersonLastName
                }.testTag(GuestInfoFormTestTags.lastName),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.last_name))
            },
            keyboardOptions = KeyboardOptions.personName(),
            onFocusChanged = {
                form.focus(Field.LastName)
            },
        )
        FormTextField(
            field = form.email,
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.EmailAddress
                }.testTag(GuestInfoFormTestTags.email),
            label = {
                Text(stringResource(R.string.email))
            },
            keyboardOptions = KeyboardOptions.emailAddress(),
            onFocusChanged = {
                form.focus(Field.Email)
            },
        )
        ChoiceOutlinedTextField(
            value = form.phone.value,
            onValueChange = { value ->
                // Only digits are stored; formatting is applied by the visual transformation
                form.phone.value = value.filter { it.isDigit() }
            },
            modifier =
                Modifier.horizontalScreenPadding().semantics {
                    contentType = ContentType.PhoneNumber
                }.testTag(GuestInfoFormTestTags.phone),
            label = {
                Text(stringResource(R.string.phone))
            },
            isError = form.phone.hasError,
            supportingText = {
                Text(form.phone.errors.take(1).resolveAll(""))
            },
            visualTransformation =
                remember {
                    // Falls back to the device region when no country is set
                    PhoneVisualTransformation(
                        form.address.countryCode.value.ifEmpty {
                            Locale.current.region
                        },
                    )
                },
            keyboardOptions = KeyboardOptions.phoneNumber(),
            onFocusChanged = {
                form.focus(Field.Phone)
            },
        )
        ChoiceSwitchRow(
            checked = form.subscribed.value,
            onCheckedChange = {
                form.subscribed.value = it
            },
            label = {
                Text(stringResource(R.string.subscribe))
            },
        )
        FormTextField(
            field = form.loyaltyAccount,
            modifier = Modifier.horizontalScreenPadding().testTag(GuestInfoFormTestTags.loyaltyAccount),
            enabled = !LocalUserSession.current.isSignedIn,
            label = {
                Text(stringResource(R.string.loyalty_account))
            },
            onFocusChanged = {
                form.focus(Field.LoyaltyAccount)
            },
        )
        if (form.showGalteRo) {
            FormTextField(
                field = form.galteRoNumber,
                modifier = Modifier.horizontalScreenPadding().testTag(GuestInfoFormTestTags.galteRoNumber),
                label = {
                    Text(stringResource(R.string.auto_club_number))
                },
                onFocusChanged = {
                    form.focus(Field.GalteRoNumber)
                },
            )
        }
        AddressForm(
            form = form.address,
            modifier = Modifier.horizontalScreenPadding(),
        )
    }
}
