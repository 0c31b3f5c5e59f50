/*
 * Renders the upcoming-stays tab as a list of stay cards inside an analytics scope.
 * UpcomingStayTabContent hands the stays to BaseStayTabContent and picks a card for each item by
 * its subtype. Confirmed stays get a card with a hotel image and a confirmation-number tag, and
 * Cancelled stays get a card with no image and a cancelled tag. Both cards pass the hotel name,
 * labels and buttons to StayCardContent, and every action a button raises travels back through
 * onResolve to the caller's resolveAction.
 */
package chi.mobile.feature.stays.ui.main.tabs

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ChoiceAsyncImage
import app.brand.BrandPlaceHolder
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ButtonColorsFactory
import displaytext.formatDisplayText
import stay.ui.base.StayCardContent
import app.stay.booking.StayAction
import app.stay.booking.StayState
import strings.StaysStrings
import tags.Tag
import tags.Tags
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * Draws the tab and records a screen view each time its keyed content is composed;
 * openPreferredStayPositon is read only as part of the key, so changing it rebuilds the content
 * without changing what any card shows.
 */
@Composable
fun UpcomingStayTabContent(
    upcomingStays: List<StayState.UpcomingStay>,
    openPreferredStayPositon: Int,
    isHcpAuthenticated: Boolean,
    resolveAction: (StayAction) -> Unit
) {
    // The analytics handle from this scope is used only by the LaunchedEffect below.
    AnalyticsScope { analytics ->
        // Keyed so the list content is recreated when the stays or the preferred position change
        key(upcomingStays, openPreferredStayPositon) {
            // Each item is matched by subtype, and any UpcomingStay that is neither Confirmed nor
            // Cancelled falls to the empty else branch and draws nothing in its slot.
            BaseStayTabContent(
                stays = upcomingStays,
                isRefreshing = isHcpAuthenticated,
                bottomLayoutActions = StaysStrings.emptyUpcomingTitle to StaysStrings.emptyUpcomingMessage,
                modifier = Modifier.fillMaxSize(),
                resolveAction = resolveAction,
                itemContent = { stay ->
                    val stayCardCommonModifier =
                        Modifier.fillMaxWidth().padding(horizontal = ChoiceTheme.spacing.cardPadding)
                    when (stay) {
                        is StayState.UpcomingStay.Confirmed -> ConfirmedStayCard(
                            stay = stay,
                            modifier = stayCardCommonModifier,
                            onResolve = { action ->
                                resolveAction(action)
                            }
                        )

                        is StayState.UpcomingStay.Cancelled -> CancelledStayCard(
                            stay = stay,
                            modifier = stayCardCommonModifier,
                            onResolve = { action ->
                                resolveAction(action)
                            }
                        )

                        else -> {}
                    }
                }
            )
            // Because this effect sits inside key, it restarts whenever upcomingStays or
            // openPreferredStayPositon changes, so a new list of stays sends the screen event
            // again, not only on first display.
            LaunchedEffect(Unit) {
                analytics.trackScreen("Upcoming Stays")
            }
        }
    }
}

/**
 * Card for a confirmed booking: a banner image on top, then a padded section with the confirmation
 * tag, the hotel name and the stay's labels and buttons.
 */
@Composable
private fun ConfirmedStayCard(
    stay: StayState.UpcomingStay.Confirmed,
    modifier: Modifier = Modifier,
    onResolve: (StayAction) -> Unit,
) {
    ChoiceCard(modifier = modifier) {
        Column {
            // aspectRatio(2f) makes the image box half as tall as it is wide, so a card 360dp wide
            // gets a 180dp image.
            Box(modifier = Modifier.aspectRatio(2f)) {
                // Crop with centre alignment fills the box and trims any overflow evenly from both
                // sides; the same brand placeholder is passed for both the loading and the error
                // state.
                ChoiceAsyncImage(
                    model = stay.hotelImage.url,
                    contentDescription = stay.hotelImage.description,
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        BrandPlaceHolder(
                            brandCode = stay.brandDetails.brandCode ?: "",
                            countryCode = stay.brandDetails.countryCode
                        )
                    },
                    error = {
                        BrandPlaceHolder(
                            brandCode = stay.brandDetails.brandCode ?: "",
                            countryCode = stay.brandDetails.countryCode
                        )
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }
            Column(modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding)) {
                // A single tag whose label is the confirmation-number string formatted with
                // confirmationId, drawn in the primary button colours.
                Tags(
                    tags = listOf(
                        Tag(
                            label = StaysStrings.confirmationNumberTag.formatDisplayText(stay.confirmationId),
                            priorityValue = 1,
                            colors = ButtonColorsFactory.primaryColors(),
                        )
                    ),
                    modifier = Modifier.padding(bottom = ChoiceTheme.spacing.tagSpacing),
                )
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.contentSpacing)) {
                    Text(
                        text = stay.hotelName,
                        style = ChoiceTheme.typography.cardTitle
                    )
                    // Button actions are forwarded unchanged to onResolve, which the tab passes
                    // straight on to resolveAction.
                    StayCardContent(
                        labels = stay.stayLabels,
                        buttons = stay.stayButtons,
                    ) { action ->
                        onResolve(action)
                    }
                }
            }
        }
    }
}

/**
 * Card for a cancelled booking, with the same text layout as the confirmed card but no image and a
 * cancelled tag in place of the confirmation number.
 */
@Composable
private fun CancelledStayCard(
    stay: StayState.UpcomingStay.Cancelled,
    modifier: Modifier = Modifier,
    onResolve: (StayAction) -> Unit,
) {
    ChoiceCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(ChoiceTheme.spacing.cardPadding)
            ) {
                // cancelledTag is formatted with no arguments and uses the secondary colours,
                // which sets it apart from the primary-coloured confirmation tag.
                Tags(
                    tags = listOf(
                        Tag(
                            label = StaysStrings.cancelledTag.formatDisplayText(),
                            priorityValue = 1,
                            colors = ButtonColorsFactory.secondaryColors(),
                        )
                    ),
                    modifier = Modifier.padding(bottom = ChoiceTheme.spacing.tagSpacing)
                )
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.contentSpacing)) {
                    Text(
                        text = stay.hotelName,
                        style = ChoiceTheme.typography.cardTitle
                    )
                    StayCardContent(
                        labels = stay.stayLabels,
                        buttons = stay.stayButtons,
                    ) { action ->
                        onResolve(action)
                    }
                }
            }
        }
    )
}
