/*
 * Collects the hotel info state from BookingHotelInfoViewModel, which Koin supplies by default,
 * and renders BasicHotelInfo from it; while the state is null, nothing is drawn.
 */
package t6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import chi.feature.checkout.hotelinfo.vm.BookingHotelInfoViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun BookingHotelInfoSection(
    viewModel: BookingHotelInfoViewModel = koinViewModel(),
) {
    // This recomposes whenever the view state emits a new value.
    val hotelInfoState by viewModel.viewState.collectAsState()

    hotelInfoState?.let { info ->
        BasicHotelInfo(
            hotelName = info.hotelName,
            hotelAddress = info.hotelAddress,
            hotelPhone = info.hotelPhone,
            hotelBrandCode = info.hotelBrandCode,
            hotelProductCode = info.hotelProductCode,
            hotelCountryCode = info.hotelCountryCode,
            hotelPhoto = info.hotelPhoto,
            hotelPhotoDescription = info.hotelPhotoDescription,
        )
    }
}
