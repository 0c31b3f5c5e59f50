/*
 * Bundles a hotel's identifying and display details; only country and rating may be null.
 */
package app.rewards.model

import app.banner.model.ImageSource
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.Country2

data class HotelSummary(
    val code: String,
    val name: String,
    val address: Address2,
    val country: Country2?,
    val image: ImageSource,
    val rating: HotelRating?,
    val brandProduct: BrandProduct,
)
