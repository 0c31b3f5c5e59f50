/*
 * Declares read-only hotel listing properties, including a non-null addressLine and a Decimal
 * roomPolicy. Only destination, category and images may be null.
 */
package app.hotel.model3

// package app.hotel.model3
public interface HotelListing {
	public val category: chi.mobile.model.Address2?

	public val name: String

	public val destination: app.hotel.model2.HotelRating?

	public val images: chi.mobile.model.PreferencesProvider?

	public val chain: chi.mobile.model.BrandProduct

	public val addressLine: String

	public val roomPolicy: decimal.Decimal

	public val code: String
}
