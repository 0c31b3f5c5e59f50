/*
 * Renders the past-stays tab, a list of points stays in which confirmed and cancelled stays each
 * get their own card. PastStayTabContent hands the list to BaseStayTabContent and picks a card by
 * subtype for each item. Any other PointsStay subtype renders nothing. Both cards share one
 * layout: a single tag, a row with the brand logo and hotel name, and then the stay's labels and
 * buttons. Each card sends button actions up through the same resolveAction callback, and a screen
 * view is logged when the content enters composition.
 */
package chi.mobile.feature.stays.ui.main.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.stay.booking.StayAction
import app.stay.booking.StayState.PointsStay
import feature.common.ui.BrandLogo
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ButtonColorsFactory
import displaytext.resourceText
import stay.ui.base.StayCardContent
import strings.StaysStrings
import tags.Tag
import tags.Tags
import app.ui.text2.displayTextSource
import ia.ChoiceTheme
import analytics3.AnalyticsScope

//region Details view for StayState.PointsStay.Cancelled
@Composable
private fun CancelledPastStayCard(
    cancelled: PointsStay.Cancelled,
    modifier: Modifier = Modifier,
    onAction: (StayAction) -> Unit,
) {
    // The caller's modifier supplies the outer spacing, while the Column below adds inner padding
    // of cardPadding on every side.
    ChoiceCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only one tag is built; the label comes from the string resource, so every cancelled
            // card shows the same text in primary colors.
            val tags = listOf(
                Tag(
                    label = resourceText(StaysStrings.cancelledLabel),
                    priorityValue = 1,
                    colors = ButtonColorsFactory.primaryColors(),
                ),
            )
            Tags(
                tags,
                modifier = Modifier.padding(bottom = ChoiceTheme.spacing.tagSpacing),
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.cardPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null brand code is passed as an empty string, so BrandLogo never receives
                    // null for it; the product and country codes are passed unchanged.
                    BrandLogo(
                        brandCode = cancelled.brandDetails.brandCode.orEmpty(),
                        productCode = cancelled.brandDetails.productCode,
                        countryCode = cancelled.brandDetails.countryCode,
                        modifier = Modifier.weight(0.25f),
                    )
                    // The 0.25 and 0.75 weights split the width left after spacing in a 1:3 ratio;
                    // for example, 400dp of remaining width gives the logo 100dp and the hotel
                    // name 300dp.
                    displayTextSource(
                        cancelled.hotelName,
                        modifier = Modifier.weight(0.75f),
                        style = ChoiceTheme.typography.cardTitle,
                    )
                }

                // Button taps from the stay content go straight to onAction.
                StayCardContent(
                    labels = cancelled.stayLabels,
                    buttons = cancelled.stayButtons,
                    resolveAction = { onAction(it) },
                )
            }
        }
    }
}
//endregion

//region Details view for StayState.PointsStay.Confirmed
@Composable
private fun ConfirmedPastStayCard(
    confirmed: PointsStay.Confirmed,
    modifier: Modifier = Modifier,
    onAction: (StayAction) -> Unit,
) {
    ChoiceCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The confirmed card's tag shows the stay's earned points, using tertiary colors
            // instead of the cancelled card's primary colors.
            val tags = listOf(
                Tag(
                    label = confirmed.pointsEarned,
                    priorityValue = 1,
                    colors = ButtonColorsFactory.tertiaryColors(),
                ),
            )
            Tags(
                tags,
                modifier = Modifier.padding(bottom = ChoiceTheme.spacing.tagSpacing),
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.cardPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This matches the cancelled card's logo handling, including the empty-string
                    // fallback for a null brand code.
                    BrandLogo(
                        brandCode = confirmed.brandDetails.brandCode.orEmpty(),
                        productCode = confirmed.brandDetails.productCode,
                        countryCode = confirmed.brandDetails.countryCode,
                        modifier = Modifier.weight(0.25f),
                    )
                    displayTextSource(
                        confirmed.hotelName,
                        modifier = Modifier.weight(0.75f),
                        style = ChoiceTheme.typography.cardTitle,
                    )
                }

                StayCardContent(
                    labels = confirmed.stayLabels,
                    buttons = confirmed.stayButtons,
                    resolveAction = { onAction(it) },
                )
            }
        }
    }
}
//endregion

@Composable
fun PastStayTabContent(
    pastStays: List<PointsStay>,
    scrollOffset: Int,
    isCancelledToggled: Boolean,
    resolveAction: (StayAction) -> Unit,
) {
    // The analytics handle from AnalyticsScope is used by the LaunchedEffect below, which is why
    // both sit inside this lambda.
    AnalyticsScope { analytics ->
        key(pastStays, scrollOffset) {
            // The isCancelledToggled flag is passed through as isRefreshing, and the bottom
            // actions are given as a pair of primary and secondary string resources.
            BaseStayTabContent(
                stays = pastStays,
                isRefreshing = isCancelledToggled,
                bottomLayoutActions = StaysStrings.pastStaysPrimaryLabel to StaysStrings.pastStaysSecondaryLabel,
                modifier = Modifier.fillMaxSize(),
                resolveAction = { resolveAction(it) },
                itemContent = { stay ->
                    if (stay is PointsStay.Confirmed) {
                        // The smart cast from the is-check lets stay be passed directly as
                        // PointsStay.Confirmed.
                        ConfirmedPastStayCard(
                            confirmed = stay,
                            modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding),
                            onAction = resolveAction,
                        )
                    } else if (stay is PointsStay.Cancelled) {
                        // Stays that match neither branch add no card to the list.
                        CancelledPastStayCard(
                            cancelled = stay,
                            modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding),
                            onAction = resolveAction,
                        )
                    }
                },
            )

            // The Unit key runs this once per composition of the keyed group, so a change to
            // pastStays or scrollOffset recreates the group and logs the screen view again.
            LaunchedEffect(Unit) {
                analytics.trackScreenView("Past Stays")
            }
        }
    }
}
