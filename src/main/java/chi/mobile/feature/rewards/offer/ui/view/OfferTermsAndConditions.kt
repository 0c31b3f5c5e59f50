/*
 * Shows an offer's terms and conditions under a section title, but only while both the terms and
 * offer flags are on. The flag-gated overload watches the search criteria, fetches the offer
 * details for the criteria's offer and coupon codes, and keeps the result in remembered state.
 * Once an offer is loaded, it hands it to the overload that draws the column.
 */
package chi.mobile.feature.rewards.offer.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.coroutines.cancellation.CancellationException

import chi.mobile.feature.rewards.offer.RewardOfferKeys
import app.ui.text2.Text as DisplayText
import app.ui.text2.Text as LabelText
import dimens.AppDimens
import displaytext.asDisplayText
import config.RewardsFeatureFlags
import repository.OfferRepository
import org.koin.compose.koinInject
import app.rewards.model.RewardOfferDetails
import app.search4.SearchContextProvider
import theme.AppTheme

@Composable
fun OfferTermsAndConditions(modifier: Modifier = Modifier) {
    val featureFlags = koinInject<RewardsFeatureFlags>()

    // Flags are read on each recomposition; when either is off, nothing is drawn and no lookup
    // runs.
    if (featureFlags.isTermsEnabled() && featureFlags.isOfferEnabled()) {
        val searchContextProvider = koinInject<SearchContextProvider>()
        // Criteria start as null before the flow emits, so the effect first sets the offer to null
        // and nothing is drawn.
        val currentSearchCriteria by searchContextProvider.observeSearchCriteria().collectAsState(initial = null)
        val offerRepository = koinInject<OfferRepository>()

        var offer by remember { mutableStateOf<RewardOfferDetails?>(null) }

        // Reload the offer whenever the search criteria change.
        LaunchedEffect(currentSearchCriteria) {
            val details = currentSearchCriteria?.offerDetails
            // Criteria without offer details, or a failed fetch, reset the offer to null, so an
            // offer loaded for earlier criteria does not stay on screen.
            offer = details?.let {
                try {
                    offerRepository.getOfferDetailsWithCoupon(it.offerCode, it.couponCode)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a new criteria key can cancel the running
                    // lookup without it being caught as a failure.
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
        }

        offer?.let {
            OfferTermsAndConditions(it, modifier)
        }
    }
}

/**
 * Draws an already loaded offer with no flag checks; callers decide whether to gate it.
 */
@Composable
fun OfferTermsAndConditions(offer: RewardOfferDetails, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.dp(4)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LabelText(
            text = RewardOfferKeys.termsAndConditionsTitle,
            style = AppTheme.typography.sectionTitle
        )
        DisplayText(
            text = offer.termsAndConditions.asDisplayText()
        )
    }
}
