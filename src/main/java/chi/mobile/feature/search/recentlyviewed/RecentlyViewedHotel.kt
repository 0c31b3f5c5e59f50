/*
 * One recently viewed hotel ready for display, with text name and location and remote image
 * sources; images default to empty and isFavorite to false.
 */
package chi.mobile.feature.search.recentlyviewed

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import ui.displaytext.DisplayText

data class RecentlyViewedHotel(
    val code: String,
    val address: Address2?,
    val name: DisplayText,
    val rating: HotelRating?,
    val brandProduct: BrandProduct,
    val locationDescription: DisplayText,
    val images: List<ImageSource.Remote> = emptyList(),
    val isFavorite: Boolean = false,
)
