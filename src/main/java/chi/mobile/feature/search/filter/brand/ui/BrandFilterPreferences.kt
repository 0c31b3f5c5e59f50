/*
 * Shows brand filter sections as a centred, width-capped staggered grid of checkbox rows, each row
 * with a brand logo, and reports each tap to the caller. Each section becomes one grid cell. Each
 * option's click becomes a callback carrying its filter model and the new checked state. Selected
 * and enabled states come only from the options passed in, so the caller must supply an updated
 * list for a change to show.
 */
package chi.mobile.feature.search.filter.brand.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCheckboxListItem
import chi.mobile.feature.search.filter.main.BrandFilterModel
import app.search.filter.BrandFilterSection
import ia.ChoiceTheme
import app.brand.BrandLogo
import app.ui.text2.Text
import vu.resolve

@Composable
fun BrandFilterPreferences(
    brandFilterSectionList: List<BrandFilterSection>,
    onItemCheckedChanged: (filterModel: BrandFilterModel, isChecked: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // BoxWithConstraints provides the maxWidth that picks the column count; for example, 599dp
    // gives one column, while exactly 600dp already gives two.
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Narrow screens get a single column, wider ones two
        val columns = if (maxWidth < 600.dp) 1 else 2
        // The grid is capped at 720dp wide and centred by the surrounding box, so with two columns
        // each column gets at most about 360dp.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(columns),
            modifier = Modifier
                .widthIn(max = 720.dp)
        ) {

            // Each section fills one grid cell, and cells differ in height with their option
            // count; the staggered grid packs them without lining up rows.
            items(brandFilterSectionList) { currentSection ->

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                ) {
                    // A section without a title shows only its checkbox rows, with no header
                    // space.
                    if (currentSection.title != null) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The test tag is the resolved title with spaces removed plus
                            // "Category", so a title of "Top Brands" gives "TopBrandsCategory".
                            Text(
                                text = currentSection.title.displayText,
                                modifier = Modifier
                                    .padding(
                                        start = 12.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 12.dp
                                    )
                                    .testTag("${currentSection.title.displayText.resolve().replace(" ", "")}Category"),
                                style = ChoiceTheme.typography.titleSmall,
                            )
                        }
                    }

                    // Options are laid out eagerly inside the cell in list order, so all rows of a
                    // section are composed together.
                    currentSection.options.forEach { filterOption ->
                        val onCheckedChanged: (Boolean) -> Unit = remember(onItemCheckedChanged, filterOption) {
                            {
                                // The remembered lambda is rebuilt only when the callback or the
                                // option changes; `it` is the new checked value the checkbox
                                // reports.
                                onItemCheckedChanged(filterOption.filterModel, it)
                            }
                        }

                        // The logo and item tags drop spaces and then any parenthesised digits, so
                        // "Acme (12)" becomes "Acme(12)", then "Acme", giving "AcmeLogo" and
                        // "AcmeItem".
                        ChoiceCheckboxListItem(
                            selected = filterOption.selected,
                            onClick = onCheckedChanged,
                            text = {
                                Text(
                                    text = filterOption.displayName,
                                    color = ChoiceTheme.colors.content.primary
                                )
                            },
                            trailingContent = {
                                BrandLogo(
                                    brandCode = filterOption.filterModel.brandCode,
                                    productCode = filterOption.filterModel.productCode,
                                    modifier = Modifier
                                        .height(48.dp)
                                        .testTag("${filterOption.displayName.resolve().replace(" ", "").replace("\\(\\d+\\)".toRegex(), "")}Logo")
                                )
                            },
                            enabled = filterOption.enabled,
                            modifier = Modifier.testTag(
                                "${filterOption.displayName.resolve().replace(" ", "").replace("\\(\\d+\\)".toRegex(), "")}Item"
                            )
                        )
                    }
                }
            }
        }
    }
}
