package chi.feature.checkout.hotelinfo.vm

/**
 * Acts as the view model objects for basic hotel information
 */
data class BasicHotelInfoState(
    val hotelName: String,
    val hotelAddress: String,
    val hotelPhone: String?,
    val hotelBrandCode: String,
    val hotelProductCode: String?,
    val hotelCountryCode: String?,
    val hotelPhoto: String?,
    val hotelPhotoDescription: String?
)
