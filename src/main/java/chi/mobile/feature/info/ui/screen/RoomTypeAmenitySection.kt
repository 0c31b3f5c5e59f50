/*
 * Renders a room type's summary: up to four tags, the title, a row of features separated by
 * dividers, and a two-column amenity grid. The tags are pushed into a locally provided tag host,
 * and its sorted list is what gets displayed. Amenities past the eighth stay hidden until a toggle
 * button flips a remembered expanded flag, which also swaps the button's label and icon. The title
 * style depends on whether the brand config reports upscale support for the room's brand and
 * product codes.
 */
package chi.mobile.feature.info.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceVerticalDivider
import chi.mobile.design.ThemeTokens
import resources.painterResource
import resources.plainStringResource
import modifiers.semanticsGroup
import palette.DividerColor
import app.resources4.FormattedText
import app.resources4.Icon2
import hotel.roomrate.RoomInfo2
import strings.AppStrings
import tags.Tags
import tags.LocalTagHost
import tags.Tag
import tags.ProvideLocalTagHost
import app.ui.text2.Text
import ia.ChoiceTheme
import app.brand.BrandConfigs

@Composable
internal fun RoomTypeAmenitySection(
    roomInfo: RoomInfo2,
    tagInfo: Set<Tag>,
    features: List<Pair<Icon2, FormattedText?>>,
    modifier: Modifier,
) {
    // Only more than eight amenities needs the toggle: nine amenities show eight plus the button,
    // while exactly eight show all of them and no button.
    val hasManyAmenities = roomInfo.amenities.size > 8
    // The grid starts collapsed; remember keeps the flag across recompositions, but it resets when
    // this composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    val supportsUpscale = BrandConfigs.supportsUpscale(roomInfo.brandCode, roomInfo.productCode)
    ProvideLocalTagHost {
        // requireNotNull throws IllegalArgumentException if the provider left the local null, so
        // the tag host must be read inside ProvideLocalTagHost.
        val tagHost = requireNotNull(LocalTagHost.current)
        // Runs on every recomposition so the host's sorted tags match the current tagInfo before
        // they are read below.
        tagHost.updateTags(tagInfo)

        Column(
            modifier = modifier,
        ) {
            tagHost.sortedTags.isEmpty()
            // Shows at most four tags, in the host's sorted order; any further tags are dropped.
            Tags(tagHost.sortedTags.take(4), Modifier.padding(bottom = 16.dp))
            Text(
                text = roomInfo.title,
                modifier = Modifier.padding(bottom = 20.dp),
                style = if (supportsUpscale) {
                    ChoiceTheme.typography.titleEmphasized
                } else {
                    ChoiceTheme.typography.titleRegular
                },
            )
            // With no features, the whole row and its bottom padding are skipped.
            if (features.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each pair is destructured into an icon and optional text, grouped for
                    // semantics so they are read as one item.
                    features.forEachIndexed { index, (icon, text) ->
                        Row(
                            modifier = Modifier.semanticsGroup(true),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The description is null because the icon is decorative; the grouped
                            // text beside it carries the meaning.
                            Icon(
                                painter = (painterResource(icon)),
                                contentDescription = null,
                            )
                            // A null text becomes an empty string, leaving only the icon visible
                            // for that feature.
                            Text(
                                text = (text?.let { plainStringResource(it) }.orEmpty())
                            )
                        }
                        // Dividers go only between items, so three features give two dividers.
                        if (index != features.lastIndex) {
                            ChoiceVerticalDivider(Modifier.height(20.dp), 2.dp, DividerColor)
                        }
                    }
                }
            }
            // Shows only the first eight amenities until expanded
            FlowRow(maxItemsInEachRow = 2) {
                // Each amenity shows its description, or its code when the description is null,
                // with two equally weighted items per row.
                for (amenity in if (expanded) roomInfo.amenities else roomInfo.amenities.take(8)) {
                    Text(
                        text = amenity.description ?: amenity.code,
                        modifier = Modifier.weight(1f),
                        lineHeight = 20.sp,
                    )
                }
            }
            // The button and its top padding appear only when there are more than eight amenities.
            if (hasManyAmenities) {
                // Each click inverts expanded, which recomposes the grid, label and icon together.
                ChoiceTertiaryButton(
                    onClick = {
                        expanded = !expanded
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp),
                    content = {
                        Text(
                            text = (
                                    if (expanded) {
                                        plainStringResource(FormattedText(AppStrings.showLess))
                                    } else {
                                        plainStringResource(FormattedText(AppStrings.showMore))
                                    }
                                    )
                        )
                        Icon(
                            painter = (
                                    painterResource(
                                        if (expanded) {
                                            ThemeTokens.collapseIcon
                                        } else {
                                            ThemeTokens.expandIcon
                                        }
                                    )
                                    ),
                            contentDescription = "",
                        )
                    },
                )
            }
        }
    }
}
