/*
 * Draws one room's extra-bed picker: an outlined button showing the chosen option, a formatted
 * caption, an alert when there are fewer than two options, and a bottom-sheet menu listing every
 * option. Two remembered states drive it: selectedIndex picks which entry of extraBedDetails the
 * button labels, and menuExpanded decides whether the sheet is composed. Tapping the button opens
 * the sheet, and picking an item reports its AmenityType through onExtraBedSelected. selectedIndex
 * starts at 0 on first composition, whatever the caller last selected.
 */
package app.roomoccupancy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.modifier.horizontalScreenPadding
import app.res.Strings
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import app.ui.theme.ColorTokens
import chi.mobile.design.ButtonBorderColors
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceClickableListItem
import chi.mobile.design.ChoiceHalfBottomSheetMenu
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.MenuSize
import chi.mobile.design.ThemeTokens
import hotel.domain.AmenityType
import ia.ChoiceTheme
import stringresources.formattedPlainStringResource
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import ui.displaytext.DisplayText

/**
 * extraBedDetails pairs each selectable AmenityType with the text shown for it, and its order
 * defines the indices stored in selectedIndex.
 */
@Composable
fun RoomOccupancySelector(
	roomNumber: Int,
	extraBedDetails: List<Pair<AmenityType, DisplayText>>,
	onExtraBedSelected: (AmenityType) -> Unit,
) {
	// With no options, the labels and caption use the disabled text color. A list of one keeps the
	// body color even though the button is disabled.
	val textColor: Color = if (extraBedDetails.isEmpty())
		ChoiceTheme.colorScheme.text.disabled
	else
		ChoiceTheme.typography.body.color
	// Remembered without a key, so the index survives a change to extraBedDetails. It may then
	// point past the end, which the getOrNull call below tolerates by showing no option.
	var selectedIndex by remember { mutableStateOf(0) }
	Column(
		modifier = Modifier.horizontalScreenPadding(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Declared inside the Column content but still remembered across recompositions; it is
		// true while the bottom sheet is shown.
		var menuExpanded by remember { mutableStateOf(false) }
		// Enabled only with two or more options. With one option the button still shows it; with
		// none it shows only the label.
		ChoiceOutlinedButton(
			onClick = {
				menuExpanded = true
			},
			modifier = Modifier
				.padding(bottom = 4.dp),
			enabled = extraBedDetails.size > 1,
			size = MenuSize.Large,
			colors = ChoiceButtonDefaults.textButtonColors(
				foregroundColor = ColorTokens.primaryText(),
			),
			border = ButtonBorderColors(
				width = 1.5.dp,
				hairLineWidth = 1.5.dp,
				color = ColorTokens.primaryBorder(),
				disabledColor = ColorTokens.disabledBorder(),
			),
			contentPadding = PaddingValues(
				horizontal = 16.dp,
				vertical = 12.dp,
			),
		) {
			Row(
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top,
			) {
				// weight(1f) gives the text column the remaining width, keeping the dropdown icon
				// at the end of the row.
				Column(
					modifier = Modifier.weight(1f),
					verticalArrangement = Arrangement.spacedBy(2.dp),
					horizontalAlignment = Alignment.Start,
				) {
					displayText(
						text = plainStringResource(Strings.roomLabel),
						textColor = textColor,
						style = ChoiceTheme.typography.label,
					)
					// An empty list has no selected option to show
					extraBedDetails.getOrNull(selectedIndex)?.let { selected ->
						displayTextSource(
							text = selected.second,
							textColor = textColor,
							style = ChoiceTheme.typography.body,
						)
					}
				}
				// Tinted with the body color rather than textColor, so the arrow does not take the
				// disabled color when the list is empty.
				Icon(
					painter = painterResource(ThemeTokens.dropdownIcon()),
					contentDescription = "",
					modifier = Modifier.align(Alignment.CenterVertically),
					tint = ChoiceTheme.typography.body.color,
				)
			}
		}

		// The format receives the room number and the number after it. For example, roomNumber 2
		// passes 2 and 3.
		displayText(
			modifier = Modifier
				.padding(start = 16.dp),
			text = formattedPlainStringResource(
				Strings.extraBedFormat,
				roomNumber,
				roomNumber + 1,
			),
			textColor = textColor,
			style = ChoiceTheme.typography.label,
		)

		// Uses the same threshold as the button's disabled state: with 0 or 1 options, the shared
		// informational alert appears below the caption.
		if (extraBedDetails.size < 2) {
			ChoiceAlertBox(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				colors = ChoiceAlertBoxDefaults.defaultColors(),
				textContent = RoomOccupancySelectorSingletons.selectorLambda,
			)
		}

		// Each sheet item calls onExtraBedSelected with its AmenityType and sets selectedIndex to
		// its position so the button shows that option. It also clears menuExpanded, which closes
		// the sheet.
		if (menuExpanded) {
			// onDismiss only resets menuExpanded, leaving selectedIndex and the caller untouched,
			// so the button can open the sheet again.
			ChoiceHalfBottomSheetMenu(onDismiss = { menuExpanded = false }) {
				/** Sheet header */
				displayText(
					modifier = Modifier
						.padding(
							start = 16.dp,
							bottom = 8.dp,
						),
					text = plainStringResource(Strings.roomLabel),
					style = ChoiceTheme.typography.title,
				)
				/** Options list */
				extraBedDetails.forEachIndexed { index, stringDisplayTextPair ->
					ChoiceClickableListItem(
						onSelect = {
							onExtraBedSelected(stringDisplayTextPair.first)
							selectedIndex = index
							menuExpanded = false
						},
						content = {
							displayTextSource(
								text = stringDisplayTextPair.second,
							)
						},
					)
				}
				// Spacing below the options
				Spacer(
					modifier = Modifier.height(24.dp),
				)
			}
		}
	}
}
