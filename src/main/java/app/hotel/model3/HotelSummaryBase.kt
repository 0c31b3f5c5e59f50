/*
 * Declares the read-only hotel summary properties. Code, name and chain are non-null; the other
 * three may be null.
 */
package app.hotel.model3

// package app.hotel.model3
public interface HotelSummaryBase {
	public val code: String

	public val name: String

	public val chain: chi.mobile.model.BrandProduct

	public val destination: app.hotel.model2.HotelRating?

	public val category: chi.mobile.model.Address2?

	public val images: chi.mobile.model.PreferencesProvider?
}
