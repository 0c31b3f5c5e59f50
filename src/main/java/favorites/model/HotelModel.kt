package favorites.model

import app.banner.model.ImageSource
import app.hotel.model2.HotelRating
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct

/**
 * A favourite hotel as the favourites list shows it: built from the hotel service's HotelCore,
 * whose field names it keeps (category is the address, destination the rating, group the brand
 * and product), with the images as remote paths, available ones first.
 */
data class HotelModel(
    val code: String,
    val name: String,
    val category: Address2?,
    val destination: HotelRating?,
    val group: BrandProduct,
    val images: List<ImageSource.Remote>,
)
