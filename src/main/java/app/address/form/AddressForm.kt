package app.address.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceOutlinedDropdownMenu
import chi.feature.base.ui.ChoiceOutlinedDropdownMenuTyped
import themeresources.ChoiceOutlinedTextField as ChoiceOutlinedTextFieldState
import chi.feature.base.ui.autofill

/**
 * The modifier applies only to the outer Column. Each child builds its own Modifier carrying a
 * test tag, so UI tests can find it.
 */
@Composable
fun AddressFormContent(
    formState: AddressFormState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // availableCountryOptions must hold at least one country, because first() throws on an
        // empty list.
        val countries = formState.availableCountryOptions
        // When no country has a code equal to countryField.value, such as an empty value, the
        // first country is shown. The autofill callback below stores only the code of a listed
        // country, matched by code or by name.
        val selectedCountry = countries.firstOrNull {
            it.code == formState.countryField.value
        } ?: countries.first()

        ChoiceOutlinedDropdownMenuTyped(
            options = countries,
            value = selectedCountry,
            onValueChanged = { country ->
                formState.setCountryCode(country.code)
            },
            itemLabel = { country ->
                country.name
            },
            label = { Text("Country") },
            modifier = Modifier
                .autofill(
                    listOf(AutofillType.AddressCountry),
                ) { value ->
                    countries.firstOrNull {
                        // Autofill may supply either a code or a name, and either is accepted
                        // regardless of case. A value that matches no listed country leaves
                        // countryField unchanged.
                        it.code.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true)
                    }?.let { formState.setCountryCode(it.code) }
                }
                .testTag("Country"),
        )

        // Focus triggers validation of this field only, through the AddressField entry passed to
        // validateField. The text fields below follow the same pattern.
        ChoiceOutlinedTextFieldState(
            value = formState.line1Field,
            modifier = Modifier
                .autofill(
                    listOf(AutofillType.AddressStreet),
                ) { formState.line1Field.value = it }
                .testTag("Address1"),
            label = { Text("Address line 1") },
            onFocus = {
                formState.validateField(
                    AddressFormState.AddressField.Line1,
                )
            },
        )

        ChoiceOutlinedTextFieldState(
            value = formState.line2Field,
            modifier = Modifier
                .testTag("Address2"),
            label = { Text("Address line 2") },
            onFocus = {
                formState.validateField(
                    AddressFormState.AddressField.Line2,
                )
            },
        )

        // This composable does not clear line3Field when the field is hidden, so its value stays
        // in the state.
        if (formState.isNonUsCountry) {
            ChoiceOutlinedTextFieldState(
                value = formState.line3Field,
                modifier = Modifier
                    .testTag("Address3"),
                label = { Text("Address line 3") },
                onFocus = {
                    formState.validateField(
                        AddressFormState.AddressField.Line3,
                    )
                },
            )
        }

        ChoiceOutlinedTextFieldState(
            value = formState.cityField,
            modifier = Modifier
                .autofill(
                    listOf(AutofillType.AddressLocality),
                ) { formState.cityField.value = it }
                .testTag("City"),
            label = { Text("City") },
            onFocus = {
                formState.validateField(
                    AddressFormState.AddressField.City,
                )
            },
        )

        // Show subdivision dropdown when states list is populated
        if (formState.getStates().isNotEmpty()) {
            val stateNames = formState.getStates().map { it.name }
            // indexOfFirst returns -1 when subdivisionField holds no listed code, for example an
            // empty value or an autofilled region name. coerceAtLeast turns -1 into 0, so the
            // first state is displayed while the field keeps its old value until the user picks
            // one.
            val selectedIndex =
                formState.getStates().indexOfFirst { it.code == formState.subdivisionField.value }.coerceAtLeast(0)

            ChoiceOutlinedDropdownMenu(
                options = stateNames,
                value = selectedIndex,
                onValueChanged = { index ->
                    val selectedState = formState.getStates()[index]
                    formState.subdivisionField.value = selectedState.code
                },
                label = { Text("State/Province") },
                modifier = Modifier
                    .autofill(
                        listOf(AutofillType.AddressRegion),
                    ) { formState.subdivisionField.value = it }
                    .testTag("Subdivision"),
            )
        }

        // Hiding this input does not reset postalCodeField here.
        if (formState.isPostalCoded) {
            ChoiceOutlinedTextFieldState(
                value = formState.postalCodeField,
                modifier = Modifier
                    .autofill(
                        listOf(AutofillType.PostalCode),
                    ) { formState.postalCodeField.value = it }
                    .testTag("PostalCode"),
                label = { Text("Postal code") },
                onFocus = {
                    formState.validateField(
                        AddressFormState.AddressField.PostalCode,
                    )
                },
            )
        }

        // Show county dropdown when counties list is populated
        if (formState.getCounties().isNotEmpty()) {
            val countyNames = formState.getCounties().map { it.name }
            // This uses the same -1 to 0 fallback as the state dropdown: with no matching
            // countyField code, the first county is displayed.
            val countyIndex =
                formState.getCounties().indexOfFirst { it.code == formState.countyField.value }.coerceAtLeast(0)

            // The county dropdown has no autofill hint. It stores the county code, not the name it
            // shows.
            ChoiceOutlinedDropdownMenu(
                options = countyNames,
                value = countyIndex,
                onValueChanged = { index ->
                    val selectedCounty = formState.getCounties()[index]
                    formState.countyField.value = selectedCounty.code
                },
                label = { Text("County") },
                modifier = Modifier.testTag("County"),
            )
        }
    }
}
