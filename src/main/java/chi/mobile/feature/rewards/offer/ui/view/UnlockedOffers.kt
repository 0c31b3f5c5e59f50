/*
 * Shows a tappable offer element. The no-details overload injects the offer repository, follows
 * its offer stream, fetches coupon details for the first offer and keeps them in Compose state,
 * then passes them to the rendering overload. That overload draws an icon above resource text in a
 * centered column. A click records an analytics event, then asks the action handler to open the
 * offer screen by code.
 */
package chi.mobile.feature.rewards.offer.ui.view

import app.action.ActionHandler
import app.action.LocalActionHandler
import app.model.RewardOffer
import analytics.AnalyticsTracker
import analytics3.LocalAnalytics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import displaytext.resourceText
import dev.icerock.moko.resources.compose.painterResource
import kotlinx.coroutines.flow.map
import repository.OfferRepository
import app.rewards.model.RewardOfferDetails
import org.koin.compose.koinInject
import app.ui.text2.displayTextSource
import theme.AppTheme

/**
 * Loads the first available offer and renders it once its details are known.
 */
@Composable
fun UnlockedOffer(modifier: Modifier = Modifier) {
    val offerRepository = koinInject<OfferRepository>()

    // Starts null, so nothing renders until details load; remember keeps the value across
    // recompositions.
    var offerDetails by remember { mutableStateOf<RewardOfferDetails?>(null) }

    // Keyed on Unit, so collection starts once when entering composition and is cancelled on
    // leaving.
    LaunchedEffect(Unit) {
        // Each new offer list replaces the state, and an empty list sets it back to null, hiding
        // the offer.
        offerRepository.offers
            .map { offers ->
                // Load details of the first offer, if any
                offers.firstOrNull()?.let { offer ->
                    offerRepository.getOfferDetailsWithCoupon(offer.offerCode, offer.couponCode)
                }
            }
            .collect { details ->
                offerDetails = details
            }
    }

    offerDetails?.let { UnlockedOffer(it, modifier) }
}

/**
 * Renders an icon and text for the given offer. Tapping it tracks the link
 * event and dispatches an [OfferAction] through [actionHandler].
 */
@Composable
fun UnlockedOffer(
    offer: RewardOfferDetails,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // If this is null, the click skips tracking but still navigates.
    val analytics = LocalAnalytics.current

    Column(
        modifier = modifier.clickable { onOfferClick(analytics, actionHandler, offer) },
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(ThemeTokens.offerIcon),
            contentDescription = null,
        )
        // The loading-key text takes the image-key text as its argument, so no field of the offer
        // is displayed.
        displayTextSource(
            resourceText(RewardOfferKeys.loadingKey, resourceText(RewardOfferKeys.imageKey)),
            textDecoration = TextDecoration.None
        )
    }
}

//region Events
private fun onOfferClick(
    analytics: AnalyticsTracker?,
    actionHandler: ActionHandler,
    offer: RewardOfferDetails
) {
    analytics?.trackEvent("UnlockTitaniumStayOfferLnk")
    // Only the offer code is passed on; the coupon code used to load details is not.
    actionHandler.handleOpenAppScreen(RewardOffer(offer.offerCode))
}
//endregion
