/*
 * Turns each distinct checkout from the data manager into a BasicHotelInfoState for the hotel
 * screen. It does this by loading the hotel with its relative media included. The mapping runs in
 * the view model's scope only while the UI collects it, and the state stays null until the first
 * hotel arrives. Two private extension properties derive the thumbnail URL and caption from the
 * hotel's first image.
 */
package chi.feature.checkout.hotelinfo.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.HotelImage
import com.drabenix.androiddata.service.webapi.model.Image
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Observes the checkout, fetches the hotel for the checkout's hotel id and
 * translates it into the basic hotel info state to be displayed in the UI
 */
class BookingHotelInfoViewModel(bookingDataManager: CheckoutDataManager,
                                hotelDataManager: HotelDataSource) : ViewModel() {

    /**
     * distinctUntilChanged drops a checkout equal to the previous one, so a repeated emission does
     * not fetch the hotel again. WhileSubscribed stops the upstream when the last collector leaves
     * and keeps the last state for the next one.
     */
    val viewState: StateFlow<BasicHotelInfoState?> = bookingDataManager.getCheckout()
        .distinctUntilChanged()
        .map { checkout: Checkout ->
            val hotel = hotelDataManager.getHotel(
                checkout.hotelId,
                include = setOf(HotelOptionalAttribute.RELATIVE_MEDIA))
            // A hotel with no address gives an empty address string and a null country code. A
            // hotel with no images gives null photo fields.
            BasicHotelInfoState(
                hotelName = hotel.name,
                hotelAddress = hotel.address?.toString() ?: "",
                hotelPhone = hotel.phone,
                hotelBrandCode = hotel.brandCode,
                hotelProductCode = hotel.productCode,
                hotelCountryCode = hotel.address?.country,
                hotelPhoto = hotel.thumbnailPhotoUrl,
                hotelPhotoDescription = hotel.thumbnailPhotoDescription,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    // Private Helpers

    // Caption of the first hotel image, preferring the custom caption
    private val Hotel.thumbnailPhotoDescription: String?
        get() {
            // Null when images is null or empty, so the UI gets no caption.
            val image: HotelImage = images?.firstOrNull() ?: return null
            return image.customCaption ?: image.caption
        }

    // Small thumbnail rendition URL of the first hotel image
    private val Hotel.thumbnailPhotoUrl: String?
        get() {
            // Locale.US keeps the %d digits in ASCII on any device locale; for example, base
            // "img", smallThumbnail 120 and name "lobby.jpg" give "img/120/lobby.jpg".
            val image: Image = images?.firstOrNull() ?: return null
            return String.format(
                Locale.US,
                "%1\$s/%2\$d/%3\$s",
                imageRenditionInformation.baseUrl,
                imageRenditionInformation.smallThumbnail,
                image.name
            )
        }

}
