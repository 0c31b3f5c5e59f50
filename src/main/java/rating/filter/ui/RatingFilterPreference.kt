/*
 * Draws a vertical list with one radio-button row for each entry in model.options, in that order.
 * A row is marked selected when its option equals model.selection. A tap only passes the option to
 * onItemSelected and changes nothing here, so the selection shown updates only when the caller
 * supplies a new model. An any-rating option shows a single text label. A star option shows five
 * star images followed by an "and up" label.
 */
package rating.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceRadioButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.search.results.SearchResultsColors
import app.image.ChoiceImage
import app.ui.text2.Text
import ui.displaytext.DisplayText
import app.banner.model.ImageSource
import rating.RatingOption
import ratingfilter.RatingFilterModel

@Composable
fun RatingFilter(
    model: RatingFilterModel,
    modifier: Modifier = Modifier,
    onItemSelected: (RatingOption) -> Unit
) {
    Column(modifier) {
        // Entries are not deduplicated: if the same option appears twice, it gets two rows, and
        // both are marked when it is the selection.
        for (option in model.options) {
            when (option) {
                is RatingOption.AnyRating -> ChoiceRadioButton(
                    selected = option == model.selection,
                    onClick = { onItemSelected(option) },
                    showDivider = false
                ) {
                    Text(text = DisplayText.fromResource(SearchResultsColors.anyRating))
                }

                is RatingOption.Stars -> ChoiceRadioButton(
                    selected = option == model.selection,
                    onClick = { onItemSelected(option) },
                    showDivider = false
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Filled stars up to the option's rating, outlined stars after it.
                        for (i in 1..5) {
                            // For a rating value of 3, positions 1 to 3 get the filled image and
                            // positions 4 and 5 get the outline. A value of 5 or more fills all
                            // five stars, and a value of 0 or less leaves all five outlined.
                            ChoiceImage(
                                image = if (i > option.rating.value) {
                                    ImageSource.resource(ThemeTokens.starOutline)
                                } else {
                                    ImageSource.resource(ThemeTokens.starFilled)
                                },
                                contentDescription = null
                            )
                        }
                        // The stars carry no content description, so this label is the only text
                        // in the row.
                        Text(text = DisplayText.fromResource(SearchResultsColors.andUp))
                    }
                }
            }
        }
    }
}
