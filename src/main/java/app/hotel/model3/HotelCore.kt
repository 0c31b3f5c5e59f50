/*
 * Declares read-only hotel properties: code, name and chain are non-null, while images,
 * destination and category may be null.
 */
package app.hotel.model3

// package app.hotel.model3
public interface HotelCore {
	public val images: chi.mobile.model.PreferencesProvider?

	public val destination: app.hotel.model2.HotelRating?

	public val chain: chi.mobile.model.BrandProduct

	public val category: chi.mobile.model.Address2?

	public val code: String

	public val name: String
}
