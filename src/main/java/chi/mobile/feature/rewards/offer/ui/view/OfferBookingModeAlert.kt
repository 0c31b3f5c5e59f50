/*
 * Shows a success-styled banner for the rewards offer linked to the current search, plus a confirm
 * dialog that leads to the Rewards screen. RewardOfferBookingModeAlert checks the feature flag,
 * observes the search criteria and fetches offer details with coupon each time they change. Only a
 * fetch that returns details passes them to OfferBookingModeAlertContent. That content keeps a
 * local flag, which the banner's action sets and each dialog button or dismissal clears.
 */
package chi.mobile.feature.rewards.offer.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlin.coroutines.cancellation.CancellationException

import app.action.ActionHandler
import app.action.LocalActionHandler
import app.model.NavRoute
import app.rewards.model.RewardOfferDetails
import repository.OfferRepository
import app.search4.SearchContextProvider
import config.RewardsFeatureFlags
import org.koin.compose.koinInject
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlertDefaults
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import displaytext.displayText
import app.ui.text2.Text
import app.dateformat.formatDate

@Composable
fun RewardOfferBookingModeAlert(modifier: Modifier = Modifier) {
    // Returning early skips all later state and effects, so no search observation or fetching
    // happens while the flag is off.
    val featureAvailability = koinInject<RewardsFeatureFlags>()
    // The alert is shown only when the feature is available and configured.
    if (!featureAvailability.isOfferEnabled()) return

    val searchContextProvider = koinInject<SearchContextProvider>()
    // With initial = null, the first composition has no criteria, so the effect first runs with
    // null and no offer is loaded until the flow emits.
    val searchCriteria by searchContextProvider.observeSearchCriteria().collectAsState(initial = null)
    val offerRepository = koinInject<OfferRepository>()
    // Starts as null, so nothing renders until a fetch returns details.
    var offer by remember { mutableStateOf<RewardOfferDetails?>(null) }
    // Loads the offer for the codes of the current search criteria.
    LaunchedEffect(searchCriteria) {
        // The effect is keyed on searchCriteria, so a change cancels the running fetch and starts
        // a new one. Null criteria, missing offerDetails or a failed fetch all assign null, which
        // hides any banner shown for earlier criteria.
        offer = try {
            searchCriteria?.offerDetails?.let { details ->
                offerRepository.getOfferDetailsWithCoupon(
                    offerCode = details.offerCode,
                    couponCode = details.couponCode,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below does not turn cancellation of a stale fetch into
            // a null offer.
            throw e
        } catch (e: Exception) {
            null
        }
    }
    offer?.let { OfferBookingModeAlertContent(offer = it, modifier = modifier) }
}

@Composable
fun OfferBookingModeAlertContent(
    offer: RewardOfferDetails,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // False means only the banner shows. The banner's action sets it to true to open the dialog
    // below.
    var showAlert by remember { mutableStateOf(false) }
    ChoiceAlertBox(
        modifier = modifier,
        colors = ChoiceAlertBoxDefaults.successColors(),
    ) {
        ChoiceAlert(
            title = { Text(displayText(RewardOfferKeys.bookingModeAlertTitle)) },
            content = {
                Text(
                    displayText(
                        RewardOfferKeys.bookingModeAlertText,
                        offer.startDate.formatDate("MMM d, yyyy"),
                        offer.endDate.formatDate("MMM d, yyyy"),
                    ),
                )
            },
            actions = {
                ChoiceAlertDefaults.RecoveryAction(
                    text = RewardOfferKeys.bookingModeAlertAction,
                    onClick = { showAlert = true },
                )
            },
            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
        )
    }

    if (showAlert) {
        ChoiceAlertDialog(
            onDismissRequest = { showAlert = false },
            confirmButton = {
                TertiaryButton(
                    onClick = {
                        showAlert = false
                        actionHandler.handleOpenAppScreen(NavRoute.Main(NavRoute.Main.Destination.Rewards))
                    },
                ) {
                    Text(displayText(RewardOfferKeys.bookingModeDialogConfirm))
                }
            },
            title = { Text(displayText(RewardOfferKeys.bookingModeDialogTitle)) },
            text = { Text(displayText(RewardOfferKeys.bookingModeDialogText)) },
            dismissButton = {
                ChoiceTertiaryDestructiveButton(onClick = { showAlert = false }) {
                    Text(displayText(RewardOfferKeys.bookingModeDialogCancel))
                }
            },
        )
    }
}
