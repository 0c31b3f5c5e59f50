package app.hotel.model3

// package app.hotel.model3
public interface HotelListing {
	public fun getCategory(): chi.mobile.model.Address2

	public fun getName(): String

	public fun getDestination(): app.hotel.model2.HotelRating

	public fun getImages(): chi.mobile.model.PreferencesProvider

	public fun getChain(): chi.mobile.model.BrandProduct

	/**
	 * Beyond HotelSummaryBase, a listing also carries the address line and room policy.
	 */
	public fun getAddressLine(): String

	public fun getRoomPolicy(): decimal.Decimal

	public fun getCode(): String
}
