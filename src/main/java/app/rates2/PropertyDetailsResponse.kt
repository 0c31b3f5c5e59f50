/*
 * Property details: code, check-in, check-out, description, policies and every list are non-null,
 * while phoneNumber, images, title, brandCode and productCode may be null.
 */
package app.rates2

data class PropertyDetailsResponse(
    val code: String,
    val phoneNumber: String?,
    val checkIn: CheckInPolicy,
    val checkOut: CheckOutPolicy,
    val awards: List<String>,
    val amenities: List<PropertyDetailsAmenity>,
    val images: String?,
    val extras: List<ExtrasContentSection>,
    val title: String?,
    val description: PropertyDetailsDescription,
    val policies: HotelPolicy,
    val alerts: List<String>,
    val brandCode: String?,
    val productCode: String?
)
