/*
 * Builds the reservation details state by pairing each checkout from the booking data manager with
 * extended hotel data fetched for its hotel id. Because the lookup sits inside map, it runs again
 * for every emitted checkout and for every collector.
 */
package chi.feature.checkout.ui

import androidx.lifecycle.ViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.hotelinfo.vm.BasicHotelInfoState
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.Locale

class ReservationDetailsViewModel(
    bookingDataManager: CheckoutDataManager,
    hotelDataManager: HotelDataManager
) : ViewModel() {

    /**
     * Null checkouts are dropped, so no state is emitted until a checkout exists.
     */
    val stateFlow = bookingDataManager.getCheckout()
        .filterNotNull()
        .map { checkout ->

            val hotelExtended = hotelDataManager.getHotel(
                checkout.getHotelId(),
                null,
                null,
                null,
                include =
                setOf(HotelOptionalAttribute.RELATIVE_MEDIA, HotelOptionalAttribute.TIME)
            )

            val hotelInfo = BasicHotelInfoState(
                hotelExtended.name,
                hotelExtended.address?.let { "${it.line1}\n${it.city}, ${it.subdivision}, ${it.postalCode}, ${it.country}" }
                    ?: "",
                hotelExtended.phone,
                hotelExtended.brandCode,
                hotelExtended.productCode,
                hotelExtended.address?.country,
                hotelExtended.images?.firstOrNull()?.let { image ->
                    String.format(
                        Locale.US, "%1\$s/%2\$d/%3\$s",
                        hotelExtended.imageRenditionInformation.baseUrl,
                        hotelExtended.imageRenditionInformation.smallThumbnail,
                        image.name
                    )
                },
                hotelExtended.images?.firstOrNull()?.let { it.customCaption ?: it.caption })

            val stayDatesInfo = StayDatesState(
                checkout.checkInDate,
                checkout.checkOutDate,
                hotelExtended.checkIn,
                hotelExtended.checkOut
            )

            ReservationDetailsViewState(hotelInfo, stayDatesInfo)
        }
}
