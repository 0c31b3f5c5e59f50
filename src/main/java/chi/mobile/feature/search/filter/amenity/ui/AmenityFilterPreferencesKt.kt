/*
 * Shows amenity filter sections as checkbox lists inside a lazy staggered grid that has one or two
 * columns depending on the width available. AmenityFilterPreferences measures its constraints and
 * hands that scope to AmenityFilterLayout, which picks the column count and caps the width.
 * AmenityFilterStaggeredGrid then adds one grid item per section, with an optional title and one
 * checkbox row per option. Nothing here holds selection state: checked and enabled come from the
 * options passed in, and each toggle is reported upward as the option code plus the new checked
 * value.
 */
package chi.mobile.feature.search.filter.amenity.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceCheckboxListItem
import amenityfilter.AmenityFilterSection
import amenityfilter.AmenityFilterOption
import app.banner.model.ImageSource
import app.image.ChoiceImage
import vu.resolve
import app.ui.text2.Text as AppText
import theme.AppTheme

@Composable
fun AmenityFilterPreferences(
    amenityFilterSectionList: List<AmenityFilterSection>,
    onItemCheckedChanged: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        // The BoxWithConstraintsScope is passed on so the layout can read maxWidth; because the
        // test is strict, 599dp gives 1 column and 600dp gives 2.
        AmenityFilterLayout(amenityFilterSectionList, onItemCheckedChanged, this)
    }
}

@Composable
private fun AmenityFilterLayout(
    amenityFilters: List<AmenityFilterSection>,
    onItemCheckedChanged: (String, Boolean) -> Unit,
    boxScope: BoxWithConstraintsScope,
) {
    // Narrow layouts show a single column, wider ones two
    val columnsToDisplay = if (boxScope.maxWidth < 600.dp) 1 else 2
    // The 720dp cap, together with the parent's TopCenter alignment, keeps the grid centred on
    // wide screens instead of stretching.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(columnsToDisplay),
        modifier = Modifier.widthIn(max = 720.dp),
    ) {
        AmenityFilterStaggeredGrid(amenityFilters, onItemCheckedChanged)
    }
}

private fun LazyStaggeredGridScope.AmenityFilterStaggeredGrid(
    amenityFilter: List<AmenityFilterSection>,
    onItemCheckedChanged: (String, Boolean) -> Unit,
) {
    items(amenityFilter) { amenity ->
        Column(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A section with a null title gets no header row, and its options start at the top of
            // the cell.
            if (amenity.title != null) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AppText(
                        text = amenity.title.displayText,
                        modifier = Modifier.padding(12.dp, 16.dp, 16.dp, 12.dp),
                        style = AppTheme.typography.subtitle,
                    )
                }
            }
            // Options are laid out eagerly in a Column, so every option of a section is composed
            // whenever that section's cell is.
            amenity.options.forEach { amenityFilterValue ->
                val checked = amenityFilterValue.selected
                val forceEnable = amenityFilterValue.enabled
                // Test tag: label without spaces and without a "(n)" count
                val tagName = amenityFilterValue
                    .displayName
                    .resolve()
                    .replace(" ", "")
                    .replace(
                        """\(\d+\)""".toRegex(),
                        ""
                    )
                // onClick passes on the new checked value as given, so the row only changes once
                // the caller supplies updated options.
                ChoiceCheckboxListItem(
                    selected = checked,
                    onClick = { onItemCheckedChanged(amenityFilterValue.code, it) },
                    text = { AmenityFilterCountContent(amenityFilterValue) },
                    modifier = Modifier.testTag("${tagName}Filter"),
                    leadingContent = { AmenityCheckboxItemContent(amenityFilterValue) },
                    enabled = forceEnable,
                )
            }
        }
    }
}

@Composable
private fun AmenityCheckboxItemContent(amenityFilterValue: AmenityFilterOption) {
    // An option whose icon is ImageSource.None gets no leading content; any other icon is drawn at
    // 24dp, tinted with the primary content colour and with no content description.
    if (amenityFilterValue.icon != ImageSource.None) {
        ChoiceImage(
            amenityFilterValue.icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.content.primary),
        )
    }
}

@Composable
private fun AmenityFilterCountContent(amenityFilterValue: AmenityFilterOption) {

    // Every option label shares the "FilterCount" tag, so tests tell rows apart by the per-option
    // tag on the list item.
    AppText(
        text = amenityFilterValue.displayName,
        modifier = Modifier.testTag("FilterCount"),
        color = AppTheme.colors.content.primary,
    )
}
