package app.hotel.model3

// package app.hotel.model3
public interface HotelSummaryBase {
	public fun getCode(): String

	public fun getName(): String

	public fun getChain(): chi.mobile.model.BrandProduct

	public fun getDestination(): app.hotel.model2.HotelRating

	public fun getCategory(): chi.mobile.model.Address2

	/**
	 * Same members as HotelCore, but all exposed as functions rather than properties.
	 */
	public fun getImages(): chi.mobile.model.PreferencesProvider
}
