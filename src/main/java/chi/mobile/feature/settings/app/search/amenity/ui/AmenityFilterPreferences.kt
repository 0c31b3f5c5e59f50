/*
 * Shows amenity filter sections as a grid of checkbox groups, each with an optional heading and
 * one checkbox row per option. The caller owns the checked state. Each row shows item.chosen and
 * reports clicks through onItemCheckedChanged with the option's amenityCode, so the list must be
 * rebuilt with updated chosen flags for a change to appear. The available width sets the column
 * count.
 */
package chi.mobile.feature.settings.app.search.amenity.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCheckboxListItem
import ia.ChoiceTheme
import app.image.ChoiceImage
import amenity.filter.AmenityFilterSection
import app.ui.text2.displayText
import app.banner.model.ImageSource

@Composable
fun AmenityFilterPreferences(
	amenityFilterSectionList: List<AmenityFilterSection>,
	onItemCheckedChanged: (key: String, checked: Boolean) -> Unit,
	modifier: Modifier = Modifier
) {
	// BoxWithConstraints supplies maxWidth for choosing the column count, and TopCenter centres
	// the grid when the container is wider than the grid's 720dp cap.
	BoxWithConstraints(
		modifier = modifier,
		contentAlignment = Alignment.TopCenter
	) {
		// One column on narrow layouts, two columns otherwise
		val columnCount = if (maxWidth < 600.dp) 1 else 2
		// A staggered grid packs sections of unequal height without row gaps, and its width is
		// capped, so a 1000dp container gives two columns of about 360dp each.
		LazyVerticalStaggeredGrid(
			columns = StaggeredGridCells.Fixed(columnCount),
			modifier = Modifier.widthIn(max = 720.dp)
		) {
			items(amenityFilterSectionList) { section ->
				Column(
					modifier = Modifier.padding(bottom = 12.dp)
				) {
					// A section with no header shows only its options.
					section.header?.let { title ->
						Box(
							modifier = Modifier.fillMaxWidth()
						) {
							displayText(
								text = title.text,
								modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
								style = ChoiceTheme.typography.titleMedium
							)
						}
					}

					// Each row's test tag is its amenityCode followed by "Filter", so "pool" gives
					// "poolFilter". The click value from ChoiceCheckboxListItem is passed straight
					// to the callback.
					section.options.forEach { item ->
						ChoiceCheckboxListItem(
							selected = item.chosen,
							onClick = { onItemCheckedChanged(item.amenityCode, it) },
							text = {
								displayText(
									text = item.label,
									color = ChoiceTheme.colors.content.primary
								)
							},
							modifier = Modifier.testTag("${item.amenityCode}Filter"),
							leadingContent = {
								if (item.imageSource != ImageSource.None) {
									// The icon is drawn only when imageSource is not None. It is
									// tinted to match the label and has no content description, so
									// screen readers rely on the label text.
									ChoiceImage(
										image = item.imageSource,
										contentDescription = null,
										modifier = Modifier.size(20.dp),
										colorFilter = ColorFilter.tint(ChoiceTheme.colors.content.primary)
									)
								}
							},
							enabled = item.isEnabled
						)
					}
				}
			}
		}
	}
}
