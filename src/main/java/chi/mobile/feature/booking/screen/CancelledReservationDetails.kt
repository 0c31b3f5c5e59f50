/*
 * Shows a cancelled reservation in one vertically scrolling column: a success alert with the
 * cancellation number, the guest's first name and cancellation message, a property section, and
 * three stacked buttons. Each button's action first writes a copy of the current search criteria
 * back into the injected SearchContextProvider, with destinationQuery set to the formatted hotel
 * address. It then passes a route to resolveNavigationAction, so the provider is always updated
 * before navigation starts. Two buttons route to PropertyScreen for cancelledState.hotelCode, and
 * the primary one also sets bookAgain. The third routes to SearchScreen.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import displaytext.resourceText
import ui.displaytext.DisplayText
import chi.mobile.model.formatCardLines
import icons.SuccessIcon
import app.model.NavRoute
import app.model.PropertyScreen
import app.model.SearchScreen
import org.koin.compose.koinInject
import app.design.modifier.screenPaddingAll
import app.design.modifier.screenPadding
import app.confirmation.BookingState
import app.confirmation.PropertySection
import resources.IconCatalog
import app.search4.SearchContextProvider
import app.ui.text2.displayTextSource
import ia.ChoiceTheme

/**
 * cancelledState supplies every value shown and the hotel code used for routing.
 * resolveNavigationAction is called once per button press, after the search criteria have been
 * written.
 */
@Composable
internal fun CancelledReservationDetails(
    cancelledState: BookingState.Cancelled,
    resolveNavigationAction: (NavRoute) -> Unit
) {
    // Held in this composition so the scroll position survives recomposition; the effect below
    // moves it back to the top.
    val scrollState = rememberScrollState()
    
    // Access SearchContextProvider to update state
    val searchContextProvider = koinInject<SearchContextProvider>()
    // Each button action reads this delegate when it runs and copies the result, changing only
    // destinationQuery, so every other search field is kept.
    val searchCriteria by derivedStateOf { searchContextProvider.getSearchCriteria() }
    // Holds the hotel address formatted by formatCardLines, or the empty string when hotelAddress
    // is null. It feeds destinationQuery in all three actions and the label argument of the second
    // button.
    val cancelReasonText by derivedStateOf {
        cancelledState.hotelAddress?.let { it.formatCardLines() } ?: ""
    }

    // Animate scroll to top when entering this state
    LaunchedEffect(cancelledState) {
        // Keyed on cancelledState, so it runs on first composition and again whenever a different
        // cancelled state arrives. It runs in a coroutine because animateScrollTo suspends.
        scrollState.animateScrollTo(0)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only this column scrolls, so the alert, texts, property section and buttons all move
        // together.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {
            // Header - Success Alert Box
            ChoiceAlertBox(
                modifier = Modifier.fillMaxWidth().screenPadding(bottom = 0.dp),
                colors = ChoiceAlertBoxDefaults.successColors(),
                content = {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        SuccessIcon()
                        // The cancellation number is the only text inside the success alert,
                        // placed beside the icon with 12.dp spacing.
                        displayTextSource(
                            text = cancelledState.cancellationNumber,
                        )
                    }
                }
            )

            // Guest name and cancellation message
            Column(modifier = Modifier.screenPaddingAll()) {
                // Title style for the first name, then body style for the cancellation message
                // directly below it.
                displayTextSource(
                    text = cancelledState.guestFirstName,
                    style = ChoiceTheme.typography.title,
                )
                displayTextSource(
                    text = cancelledState.cancellationMessage,
                    style = ChoiceTheme.typography.body
                )
            }

            // Property Section
            PropertySection(null, null)

            // Action buttons column - vertically stacked
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
            ) {
                // Opens the booking window for this hotel (secondary)
                val allHotelsAction = {
                    searchContextProvider.setSearchCriteria(
                        searchCriteria.copy(destinationQuery = cancelReasonText)
                    )
                    resolveNavigationAction(PropertyScreen(hotelId = cancelledState.hotelCode))
                }
                // The label uses the discoverMoreHotels resource with an empty argument. The next
                // button passes the formatted address to the same resource.
                ChoiceSecondarySystemButton(
                    onClick = allHotelsAction,
                    content = {
                        displayTextSource(
                            text = resourceText(
                                resource = IconCatalog.discoverMoreHotels,
                                args = arrayOf<Any>("")
                            )
                        )
                    }
                )

                // Opens hotel search (secondary)
                val discoverMoreHotelsAction = {
                    searchContextProvider.setSearchCriteria(
                        searchCriteria.copy(destinationQuery = cancelReasonText)
                    )
                    resolveNavigationAction(SearchScreen())
                }
                // Runs the same criteria update, then navigates to SearchScreen with its default
                // arguments. The trailing icon has a null contentDescription, so accessibility
                // services skip it.
                ChoiceSecondarySystemButton(
                    onClick = discoverMoreHotelsAction,
                    content = {
                        displayTextSource(
                            text = resourceText(
                                resource = IconCatalog.discoverMoreHotels,
                                args = arrayOf<Any>(cancelReasonText)
                            )
                        )
                        Icon(
                            painter = painterResource(ThemeTokens.trailingIcon),
                            contentDescription = null
                        )
                    }
                )

                // Book again Button (primary)
                val bookAgainAction = {
                    searchContextProvider.setSearchCriteria(
                        searchCriteria.copy(destinationQuery = cancelReasonText)
                    )
                    resolveNavigationAction(
                        PropertyScreen(
                            hotelId = cancelledState.hotelCode,
                            bookAgain = true,
                        )
                    )
                }
                // This is the only action that sets bookAgain on the PropertyScreen route, using
                // the same hotel code as the first button. Its label comes from
                // CommonResources.bookagain.
                ChoicePrimaryBookingButton(
                    onClick = bookAgainAction,
                    content = {
                        displayTextSource(
                            text = DisplayText.resource(
                                CommonResources.bookagain
                            )
                        )
                    }
                )
            }
        }
    }
}
