package app.hotel.model

import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import chi.mobile.model.PreferencesProvider

/**
 * Hotel information relevant to booking
 */
data class HotelSummary(
    val name: String,
    val code: String,
    val countryCode: String? = null,
    val ratePlanName: String? = null,
    val ratePlanDesc: String? = null,
    val adultOnly: Boolean = false,
    val childAgesRequired: Boolean = false,
    val directBillParticipant: Boolean = false,
    val fees: List<FlatCharge> = emptyList(),
    val currency: Currency2?,
    val brandProduct: BrandProduct?,
    val checkInPolicy: CheckInOutPolicy?,
    val checkOutPolicy: CheckInOutPolicy?,
    val hotelGalleryContent: PreferencesProvider?
)
