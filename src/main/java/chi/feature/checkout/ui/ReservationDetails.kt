/*
 * Draws the checkout reservation summary from a view model that Koin supplies by default: hotel
 * information, a divider, then check-in and check-out dates and times. Each field is copied one to
 * one from the view state into the shared hotel and dates views.
 */
package chi.feature.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import feature.common.ui.SelectedDatesView
import t6.BasicHotelInfo
import org.koin.androidx.compose.koinViewModel

@Composable
fun ReservationDetails(viewModel: ReservationDetailsViewModel = koinViewModel()) {
    // Collection starts at null, so run is skipped and nothing renders before the flow's first
    // value. Each later state recomposes the column.
    unwrapState(viewModel.stateFlow.collectAsState(null))?.run {
        Column {
            BasicHotelInfo(
                hotelName = hotelInfoState.hotelName,
                hotelAddress = hotelInfoState.hotelAddress,
                hotelPhone = hotelInfoState.hotelPhone,
                hotelBrandCode = hotelInfoState.hotelBrandCode,
                hotelProductCode = hotelInfoState.hotelProductCode,
                hotelCountryCode = hotelInfoState.hotelCountryCode,
                hotelPhoto = hotelInfoState.hotelPhoto,
                hotelPhotoDescription = hotelInfoState.hotelPhotoDescription,
                modifier = Modifier.fillMaxWidth())
            Divider()
            SelectedDatesView(
                checkInDate = stayDatesState.checkInDate,
                checkOutDate = stayDatesState.checkOutDate,
                checkInTime = stayDatesState.checkInTime,
                checkOutTime = stayDatesState.checkOutTime,
                checkInFlexible = stayDatesState.isUnrestrictedCheckInTime,
                checkOutFlexible = stayDatesState.isUnrestrictedCheckOutTime
            )
        }
    }
}

/**
 * Reading the State's value during composition is what subscribes this composable to recomposition
 * when the state changes.
 */
private fun unwrapState(state: State<ReservationDetailsViewState?>) = state.value
