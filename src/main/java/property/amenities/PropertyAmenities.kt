/*
 * Renders the amenities section: a title header, one list row per amenity group showing its icon
 * and description, and a full-width secondary button below. PropertyAmenitiesSection is the public
 * entry point; each private helper draws one piece, and the title style switches on highlighted.
 */
package property.amenities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.property.model.PropertyAmenityGroup
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.design.ChoiceSectionDivider
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.screens.ScreenRegistry
import vu.resolve
import theme.AppTheme

/**
 * modifier applies only to the outer column, and onClick is passed straight to the bottom button.
 */
@Composable
fun PropertyAmenitiesSection(
    amenityGroups: List<PropertyAmenityGroup>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    highlighted: Boolean
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the header slot is used, with both divider lines turned off.
        ChoiceSectionDivider(
            header = { groupHeader(highlighted) },
            showTopDivider = false,
            showBottomDivider = false
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order; an empty list leaves just the header and the button.
            amenityGroups.forEach { group ->
                ChoiceListItem(
                    headlineContent = {
                        amenityLabel(group)
                    },
                    leadingContent = {
                        amenityChoiceItem(group)
                    }
                )
            }
        }
        // Content comes from AmenitySingletons, so the same lambda is reused on each call.
        SecondarySystemButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            content = AmenitySingletons.secondaryButtonContent
        )
    }
}

@Composable
private fun groupHeader(
    highlighted: Boolean
) {
    Text(
        text = stringResource(ScreenRegistry.amenitiesTitle),
        style = if (highlighted) {
            AppTheme.typography.sectionTitleHighlighted
        } else {
            AppTheme.typography.sectionTitle
        }
    )
}

@Composable
private fun amenityLabel(
    group: PropertyAmenityGroup
) {
    Text(
        text = resolve(group.description),
        style = AppTheme.typography.listItemLabel
    )
}

@Composable
private fun amenityChoiceItem(
    group: PropertyAmenityGroup
) {
    // Gives each row's leading element a tile with 8 dp rounded corners on the subtle surface
    // color.
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = AppTheme.colors.surface.subtle
    ) {
        amenityIcon(group)
    }
}

@Composable
private fun amenityIcon(
    group: PropertyAmenityGroup
) {
    // At least 50 dp square with 12 dp inner padding; contentDescription is null, so the row's
    // text is its only label.
    Icon(
        painter = painterResource(group.icon),
        contentDescription = null,
        modifier = Modifier
            .sizeIn(minWidth = 50.dp, minHeight = 50.dp)
            .padding(12.dp)
    )
}
