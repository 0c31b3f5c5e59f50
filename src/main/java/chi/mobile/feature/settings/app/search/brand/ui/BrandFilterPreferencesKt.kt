/*
 * Renders brand filter sections as a centered staggered grid of checkbox rows, each with a brand
 * logo and display name. Each section becomes one grid cell holding an optional title and then one
 * row per option. The shown code keeps no selection state of its own: it reads each option's
 * selected and enabled flags and reports clicks through onItemCheckedChanged with the option's
 * FilterModel. Test tags are built from section titles and from each model's name and code.
 */
package chi.mobile.feature.settings.app.search.brand.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCheckboxListItem
import filter.section.BrandFilterSection
import app.brand.BrandLogo
import filter.model.FilterModel
import resolver.asString
import app.ui.text2.Text
import theme.AppTheme

@Composable
public fun BrandFilterPreferences(
    brandFilterSectionList: List<BrandFilterSection>,
    onItemCheckedChanged: (FilterModel, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints supplies maxWidth for the column choice, and center alignment keeps the
    // width-capped grid in the middle of wider screens.
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Narrow screens show a single column, wider ones two.
        val columns = if (maxWidth < 600.dp) 1 else 2

        // A staggered grid lets sections of different lengths stack without aligning their heights
        // across columns.
        LazyVerticalStaggeredGrid(
            modifier = Modifier
                .widthIn(max = 720.dp),
            columns = StaggeredGridCells.Fixed(columns),
        ) {
            // Each section is one grid item, so a section's options never split across columns.
            items(items = brandFilterSectionList) { section ->
                Column(
                    modifier = Modifier.padding(bottom = 12.dp),
                ) {
                    // Sections with a null title show only their option rows.
                    section.title?.let { title ->
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = title.label,
                                modifier = Modifier
                                    .padding(
                                        start = 12.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 12.dp,
                                    )
                                    .testTag("${title.label.asString().replace(" ", "")}Category"),
                                style = AppTheme.typography.sectionTitle,
                            )
                        }
                    }

                    section.options.forEach { option ->
                        val folderName = if (option.filterModel.code.isNullOrEmpty()) {
                            option.filterModel.name
                        } else {
                            "${option.filterModel.name}-${option.filterModel.code}"
                        }

                        ChoiceCheckboxListItem(
                            selected = option.selected,
                            onClick = { selected -> onItemCheckedChanged(option.filterModel, selected) },
                            modifier = Modifier
                                .testTag("${folderName}Item"),
                            enabled = option.enabled,
                            text = {
                                Text(
                                    text = option.displayName,
                                    color = AppTheme.colors.content.primary,
                                )
                            },
                            leadingContent = {
                                BrandLogo(
                                    contentDescription = option.filterModel.name,
                                    brandCode = option.filterModel.code,
                                    modifier = Modifier
                                        .size(48.dp)
                                        .testTag("${folderName}Logo"),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
