/*
 * Declares a read-only detail view of a hotel. Among the properties only chain is non-null. The
 * rest of the data comes from getter functions, and every getter's return type is non-null. Many
 * of the returned model classes have nullable fields, so callers must still null-check inside
 * them.
 */
package app.hotel.model3

// package app.hotel.model3
public interface HotelDetails {
	public val images: chi.mobile.model.PreferencesProvider?

	public val destination: app.hotel.model2.HotelRating?

	public val chain: chi.mobile.model.BrandProduct

	public val category: chi.mobile.model.Address2?

	public val currencyCode: String?

	public val renovationType: String?

	public fun getCode(): String

	public fun getName(): String

	public fun getAddressLine(): String

	public fun getAmenityCodes(): List<String>

	public fun getDescription(): String

	public fun getGeoLocation(): app.hotel.model3.GeoLocation2

	public fun getHotelSummaryContent(): app.hotel.model3.HotelContent

	public fun getHotelType(): app.hotel.model3.HotelType

	public fun getFacilities(): List<app.hotel.model2.AmenityGroup>

	public fun getPaymentDetails(): app.hotel.model3.PaymentDetails

	public fun getTags(): List<String>

	public fun getCategorizedContents(): List<app.hotel.model3.HotelCategorizedContent>

	/**
	 * A ChildAge built with its defaults has maxChildAge 17, ageRequired false and no tiers.
	 */
	public fun getChildAge(): app.hotel.model3.ChildAge

	public fun getPhoneNumber(): String

	public fun getParticipantDetails(): app.hotel.model3.ParticipantDetails

	public fun getCheckOutPolicy(): app.hotel.model3.CheckOutPolicy

	public fun getCheckInPolicy(): app.hotel.model3.CheckInPolicy

	public fun getFeatures(): List<app.hotel.model2.HotelAmenity2>
}
