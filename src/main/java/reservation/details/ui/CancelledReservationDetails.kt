/*
 * Shows a cancelled reservation as a column. At the top is the hotel header, then a "view hotel"
 * row, then an optional bottom bar with two buttons. The view-hotel and search buttons read the
 * shared search criteria from the injected SearchContextProvider inside a coroutine, change them,
 * store them and only then navigate. Book Again navigates at once and leaves the criteria
 * unchanged. Phone taps and other actions go to the caller through onAction.
 */
package reservation.details.ui

import app.model.NavRoute
import app.model.PropertyScreen
import app.model.SearchScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import app.banner.model.ImageSource
import app.design.modifier.verticalScreenPadding
import ia.ChoiceTheme
import kotlinx.coroutines.launch
import chi.mobile.model.formatCardLines
import app.search4.SearchContextProvider
import org.koin.compose.koinInject
import app.ui.text2.displayText
import app.hotel5.HotelInfo2
import app.res.main.ReservationStrings

@Composable
fun CancelledReservationDetails(
    hotelInfo: HotelInfo2,
    coverImage: ImageSource,
    modifier: Modifier = Modifier,
    navigate: (NavRoute) -> Unit,
    onAction: ((String) -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
) {
    // Coroutine scope tied to this composition; click handlers launch here because reading and
    // writing the search criteria happens inside these coroutines.
    val scope = rememberCoroutineScope()
    // Resolved from Koin; holds the search criteria shared with other screens, which both click
    // handlers overwrite.
    val searchContextProvider = koinInject<SearchContextProvider>()
    Column(
        modifier = modifier,
    ) {
        // Phone clicks are forwarded only when onAction is supplied; with a null onAction a tap
        // does nothing.
        ReservationDetailsHeader(
            hotelInfo,
            coverImage,
            onPhoneClick = { onAction?.invoke(it) },
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
            modifier = Modifier.padding(bottom = 40.dp),
        ) {
            ChoiceHorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
            )

            ChoiceListItem(
                onClick = {
                    scope.launch {
                        // copy keeps every other criteria field and replaces only the hotel code
                        // and the destination query with this hotel's values.
                        val oldCriteria = searchContextProvider.getSearchCriteria()
                        val updatedCriteria = oldCriteria.copy(
                            hotelCode = hotelInfo.code,
                            destinationQuery = hotelInfo.name,
                        )
                        // Stored before navigate runs in the same coroutine, so the criteria are
                        // already updated when PropertyScreen is pushed.
                        searchContextProvider.setSearchCriteria(updatedCriteria)
                        navigate(PropertyScreen(hotelInfo.code))
                    }
                },
                modifier = Modifier.testTag("ViewHotel"),
                headlineContent = { displayText(stringResource(ReservationStrings.viewHotel)) },
                leadingContent = { Icon(painterResource(ChoiceIcons.hotel), contentDescription = null) },
                trailingContent = { Icon(painterResource(ChoiceIcons.chevronRight), contentDescription = null) },
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
            modifier = Modifier.verticalScreenPadding()
        ) {
            // Caller-supplied content placed above the buttons; nothing is drawn when it is null.
            bottomBar?.invoke()
            ChoiceSecondarySystemButton(
                onClick = {
                    scope.launch {
                        val oldCriteria = searchContextProvider.getSearchCriteria()
                        val address = hotelInfo.hotelAddress
                        // A null hotelAddress gives a null location, so the destination query
                        // below becomes "" and clears any earlier destination.
                        val location = address?.let { it.formatCardLines() }
                        val updatedCriteria = oldCriteria.copy(
                            destinationQuery = location ?: "",
                        )
                        searchContextProvider.setSearchCriteria(updatedCriteria)
                        // Opens search with default arguments; the only destination it gets is the
                        // query stored just above.
                        navigate(
                            SearchScreen()
                            )
                    }
                },
                modifier = Modifier.testTag("SearchForHotels"),
                content = {
                    val title = ReservationStrings.searchForHotelsIn
                    val address = hotelInfo.hotelAddress
                    val cityState = address?.let { it.formatCardLines() } ?: ""
                    displayText(
                        stringResource(title, cityState)
                    )
                },
            )
            // Navigates straight to the property with true as the second argument, without
            // touching the search criteria.
            ChoicePrimarySystemButton(
                onClick = {
                    navigate(PropertyScreen(hotelInfo.code, true))
                },
                modifier = Modifier.testTag("BookAgain"),
                content = { displayText(stringResource(ReservationStrings.bookAgain)) },
            )
        }
    }
}
