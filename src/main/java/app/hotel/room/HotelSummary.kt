/*
 * Summary data for one hotel: name and code are required, several flags default to false and fees
 * to an empty list. Currency, brand product, check-in and check-out policies and gallery content
 * have no default and must be passed, even when null.
 */
package app.hotel.room

import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import chi.mobile.model.PreferencesProvider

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
