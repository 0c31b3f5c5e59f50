/*
 * Renders one bookable room rate as a card with an optional rate-type heading, a row that pairs a
 * flash-sale countdown or description with the price, up to two tags, a booking button and an
 * optional details button. The model's tags are pushed into a tag host that is provided around the
 * whole card, and the tag row reads the host's sorted list back. A single remembered boolean
 * drives the rate-details dialog: the details button sets it, and both dismissal and the close
 * button clear it.
 */
package wm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.roominfo.R
import choice.scaffold.FlashSaleEndingIn
import ia.ChoiceTheme
import pricing.ui.Pricing
import tags.LocalTagHost
import tags.TagState
import tags.ProvideLocalTagHost
import tags.Tags
import app.ui.text2.Text as ChoiceText
import app.ui.text2.HtmlText
import landevo.model.RoomRateOption
import vu.resolve

/**
 * The same onClick is wired to whichever booking button variant is shown, and the caller's
 * modifier applies only to the outer column.
 */
@Composable
fun RoomRateOptionRow(
    model: RoomRateOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held with remember, so the dialog flag survives recomposition but is reset whenever this
    // composable leaves the composition.
    val isExpanded = remember { mutableStateOf(value = false) }

    ProvideLocalTagHost {
        // Throws if no host is present; ProvideLocalTagHost just above supplies one, so this
        // lookup must stay inside its block.
        val tagHandler: TagState = requireNotNull(LocalTagHost.current)
        // Runs during each composition of this block and before sortedTags is read in the tag row,
        // so the row is drawn from a host that has already received model.tags.
        tagHandler.updateTags(tags = model.tags)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is only emitted when rateType is non-null and is clipped to three lines
            // with an ellipsis.
            model.rateType?.let { type ->
                ChoiceText(
                    text = type,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ChoiceTheme.typography.bodyStandardMediumSemibold
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The weighted column takes whatever width remains after the pricing column is
                // measured at its own width, so long descriptions wrap instead of pushing the
                // price off screen.
                Column(
                    // Flash sale or description is read as a single accessibility node
                    modifier = Modifier
                        .weight(weight = 1f)
                        .semantics(mergeDescendants = true) {},
                ) {
                    // The flash-sale countdown takes precedence, so when both values are set the
                    // description is not shown.
                    if (model.flashSaleDateSpan != null) {
                        FlashSaleEndingIn(dateSpan = model.flashSaleDateSpan)
                    } else {
                        model.rateDescription?.let { description ->
                            ChoiceText(
                                text = description,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = ChoiceTheme.typography.bodyStandardMediumSemibold
                            )
                        }
                    }
                }
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    Pricing(model = model.pricingModel)
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            ) {
                // With an empty list Tags is never called, but the padded row is still laid out.
                if (tagHandler.sortedTags.isNotEmpty()) {
                    // Caps the row at MAX_TAGS; for example, five sorted tags show only the first
                    // two, and a single tag shows alone.
                    Tags(tagHandler.sortedTags.take(n = MAX_TAGS))
                }
            }
            // isPrimary only chooses the button style; the label, the test tag and the click
            // handler are identical in both branches.
            if (model.isPrimary) {
                ChoicePrimaryBookingButton(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(tag = "SelectRate"),
                ) {
                    Text(
                        text = stringResource(id = R.string.book_this_rate),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            } else {
                ChoiceSecondaryBookingButton(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(tag = "SelectRate"),
                ) {
                    Text(
                        text = stringResource(id = R.string.book_this_rate),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // The details entry point appears only when the model carries rateDetails, and tapping
            // it opens the dialog below.
            model.rateDetails?.let {
                TertiaryButton(
                    onClick = { isExpanded.value = true },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag(tag = "RateDetails"),
                    size = MenuSize.Small,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(id = R.string.rate_details)
                        )
                        // The arrow is decorative, so accessibility services read only the text
                        // label beside it.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.ic_arrow_right
                            ),
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // Placed outside the column but inside the tag host scope. rateDetails is checked again
        // here, so if a new model without details arrives while the flag is true, no dialog is
        // drawn but the flag remains set.
        if (isExpanded.value) {
            model.rateDetails?.let { rateDetails ->
                ChoiceAlertDialog(
                    onDismissRequest = {
                        isExpanded.value = false
                    },
                    dismissButton = {},
                    title = {
                        ChoiceText(text = rateDetails.title)
                    },
                    icon = {
                        HtmlText(html = rateDetails.message.resolve())
                    },
                    confirmButton = {
                        TertiaryButton(
                            onClick = { isExpanded.value = false },
                            size = MenuSize.Small,
                        ) {
                            Text(
                                text = stringResource(id = R.string.close)
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Upper bound on how many sorted tags the tag row displays.
 */
private const val MAX_TAGS = 2
