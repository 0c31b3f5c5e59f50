/*
 * Renders an address entry form from a shared form object: a country dropdown, street and city
 * text fields, and a bottom row with whichever of state, county and postal code apply. Dropdowns
 * write the chosen code back into the form, either through changeCountry or by setting the
 * subdivision or county value directly. Text fields call validateField with their field key. The
 * bottom row uses DistributedRow, so the controls that appear there split the width equally.
 */
package chi.mobile.feature.address.ui.form

import guest.address.AddressForm
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import themeresources.ChoiceOutlinedTextField
import ia.ChoiceTheme

@Composable
fun AddressForm(
    form: AddressForm,
    modifier: Modifier = Modifier
) = Column(
    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.vertical),
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
) {

    // If countryCode matches no available country, the first country is shown, so
    // availableCountries must not be empty or first() throws.
    ChoiceOutlinedDropdownMenu(
        options = form.availableCountries,
        value = form.availableCountries.firstOrNull { it.code == form.countryCode.value } ?: form.availableCountries.first(),
        onValueChange = { form.changeCountry(it.code) },
        formatValue = { it.name },
        label = { Text("Country") },
        modifier = Modifier
            .semantics { contentType = ContentType.AddressCountry }
            .testTag("Country"),
        type = ChoiceDialogType.FullBottomSheet
    )

    ChoiceOutlinedTextField(
        value = form.line1,
        modifier = Modifier
            .semantics { contentType = ContentType.AddressStreet }
            .testTag("Address1"),
        label = { Text("Address line 1") },
        onValueChange = { form.validateField(AddressForm.AddressField.Line1) }
    )

    ChoiceOutlinedTextField(
        value = form.line2,
        modifier = Modifier.testTag("Address2"),
        label = { Text("Address line 2") },
        onValueChange = { form.validateField(AddressForm.AddressField.Line2) }
    )

    // The third address line exists only for international addresses. Other countries see two
    // street lines.
    if (form.isInternational) {
        ChoiceOutlinedTextField(
            value = form.line3,
            modifier = Modifier.testTag("Address3"),
            label = { Text("Address line 3") },
            onValueChange = { form.validateField(AddressForm.AddressField.Line3) }
        )
    }

    ChoiceOutlinedTextField(
        value = form.city,
        modifier = Modifier
            .semantics { contentType = ContentType.AddressLocality }
            .testTag("City"),
        label = { Text("City") },
        onValueChange = { form.validateField(AddressForm.AddressField.City) }
    )

    // This row holds up to three controls, depending on the country's data. DistributedRow
    // measures only the children that are actually emitted, so each present control gets an equal
    // share of the width.
    DistributedRow(
        spacing = ChoiceTheme.spacing.horizontal
    ) {

        if (form.subdivisionOptions.isNotEmpty()) {

            // Here first() throws unless subdivision.value equals the code of one of the options,
            // so the form must keep that value within subdivisionOptions.
            ChoiceOutlinedDropdownMenu(
                options = form.subdivisionOptions,
                value = form.subdivisionOptions.first { it.code == form.subdivision.value },
                onValueChange = { form.subdivision.value = it.code },
                formatValue = { it.name },
                label = { Text("State") },
                modifier = Modifier
                    .semantics {
                        contentType = ContentType.AddressRegion
                    }
                    .testTag("Subdivision"),
                type = ChoiceDialogType.FullBottomSheet
            )

        }

        if (form.countyOptions.isNotEmpty()) {

            // Like the subdivision menu, this requires county.value to match one of the
            // countyOptions codes.
            ChoiceOutlinedDropdownMenu(
                options = form.countyOptions,
                value = form.countyOptions.first { it.code == form.county.value },
                onValueChange = { form.county.value = it.code },
                formatValue = { it.name },
                label = { Text("County") },
                modifier = Modifier
                    .semantics {
                        contentType = ContentType.AddressRegion
                    }
                    .testTag("County"),
                type = ChoiceDialogType.FullBottomSheet
            )

        }

        // The postal code field is omitted entirely, rather than disabled, when the form does not
        // require it.
        if (form.isPostalCodeRequired) {

            ChoiceOutlinedTextField(
                value = form.postalCode,
                modifier = Modifier
                    .semantics {
                        contentType = ContentType.PostalCode
                    }
                    .testTag("PostalCode"),
                label = { Text("Postal code") },
                onValueChange = { form.validateField(AddressForm.AddressField.PostalCode) }
            )

        }

    }
}

/**
 * Lays its children out in one row, giving each the same width and
 * leaving [spacing] between neighbours.
 */
@Composable
fun DistributedRow(
    modifier: Modifier = Modifier,
    spacing: Dp = ChoiceTheme.spacing.default,
    content: @Composable () -> Unit
) = Layout(
    content = content,
    modifier = modifier
) { measurables, constraints ->

    val totalSpacing = spacing * (measurables.size - 1)
    // The parent's full maximum width is shared out after the gaps are removed. For example, with
    // 360dp, three children and 16dp spacing, the gaps take 32dp and each child gets (360 − 32) /
    // 3 ≈ 109.33dp.
    val itemWidth = (constraints.maxWidth.toDp() - totalSpacing) / measurables.size

    // Setting minWidth and maxWidth to the same rounded value forces each child to exactly that
    // width. The parent's height constraints pass through unchanged.
    val placeables = measurables.map { measurable ->

        measurable.measure(
            constraints.copy(
                minWidth = itemWidth.roundToPx(),
                maxWidth = itemWidth.roundToPx()
            )
        )

    }

    // The row is as tall as its tallest child, or 0 when it has no children.
    val height = placeables.maxOfOrNull { it.height } ?: 0
    val spacingPx = spacing.roundToPx()

    layout(
        width = constraints.maxWidth,
        height = height
    ) {

        // At density 1, widths round to 109px and spacing to 16px, so children start at 0, 125 and
        // 250, and the last one ends at 359 of 360px.
        var x = 0

        placeables.forEach { placeable ->
            placeable.placeRelative(x, 0)
            // placeRelative mirrors these x positions in right-to-left layouts, so the first child
            // sits at the trailing start edge there.
            x += placeable.width + spacingPx
        }

    }

}
