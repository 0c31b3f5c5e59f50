/*
 * Presents one summary from the BasicHotelSummariesQuery result as a HotelCore. Code and name are
 * read from the wrapped details on each access, while the address, rating, brand and gallery
 * wrappers are built on first access and then cached by lazy. An absent nested section gives a
 * null property, except for chain.
 */
package app.hotel.adapter3

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.model2.HotelRating
import app.hotel.model3.GeoLocation2
import app.hotel.model3.HotelCore
import app.hotels.BasicHotelSummariesQuery
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.PreferencesProvider
import decimal.stringToDecimalOrZero

internal data class BasicHotelSummaryAdapter(private val details: BasicHotelSummariesQuery.FetchHotelSummary) : HotelCore {

    override val code: String
        get() = details.code
    override val name: String
        get() = details.name
    override val category: Address2? by lazy { details.address?.let { AddressAdapter(it.addressFields) } }
    private val geoLocation: GeoLocation2? by lazy { details.geoLocation?.let { GeoLocation2(it.latitude, it.longitude) } }
    override val destination: HotelRating? by lazy { details.rating?.let { HotelRating(reviews = it.reviews, value = it.value.stringToDecimalOrZero(), maxValue = it.maxValue.stringToDecimalOrZero(), source = it.source, recommends = it.recommends) } }
    /**
     * Either code falls back to an empty string when brandProduct or that code is missing, so
     * chain is never null.
     */
    override val chain: BrandProduct by lazy { BrandProduct(brandCode = details.brandProduct?.brandCode ?: "", productCode = details.brandProduct?.productCode ?: "") }
    override val images: PreferencesProvider? by lazy { details.hotelImages.images?.let { HotelGalleryContentAdapter(it) } }
}
