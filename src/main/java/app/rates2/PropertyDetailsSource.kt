/*
 * Read-only view of one property's policies, rates, rooms, room types, taxes and photo gallery.
 */
package app.rates2

import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.PreferencesProvider
import chi.mobile.model.TaxFeeCharge
import app.hotel.model2.HotelRoom
import app.rateoptions.RateOption

interface PropertyDetailsSource {
    val landeVo: List<TaxFeeCharge>
    val checkInPolicy: CheckInOutPolicy?
    val propertyCode: String?
    val checkOutPolicy: CheckInOutPolicy?
    val rateOptions: List<RateOption>
    val features: List<HotelRoom>
    val roomCount: Int
    /**
     * Each list entry maps string keys to lowest room rate info.
     */
    val lowestLandeVo: List<Map<String, LowestRoomRateInfo>>
    val roomTypes: List<RoomTypeInfo>
    /**
     * Nullable; coverPhotoUrl called on a null gallery returns null.
     */
    val photoGallery: PreferencesProvider?
}
