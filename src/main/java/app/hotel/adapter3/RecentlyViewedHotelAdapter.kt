/*
 * Wraps one summary from the RecentlyViewedHotelsQuery result as a HotelSummaryBase. Code and name
 * are forwarded directly, and the address, rating, brand and gallery views are derived lazily,
 * each computed once and reused. Absent nested sections turn into null properties, while chain
 * always exists.
 */
package app.hotel.adapter3

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.model2.HotelRating
import app.hotel.model3.GeoLocation2
import app.hotel.model3.HotelSummaryBase
import app.hotels.RecentlyViewedHotelsQuery
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.PreferencesProvider
import decimal.stringToDecimalOrZero

internal data class RecentlyViewedHotelAdapter(private val details: RecentlyViewedHotelsQuery.FetchHotelSummary) : HotelSummaryBase {

    override val code: String
        get() = details.code
    override val name: String
        get() = details.name
    override val category: Address2? by lazy { details.address?.let { AddressAdapter(it.addressFields) } }
    private val geoLocation: GeoLocation2? by lazy { details.geoLocation?.let { GeoLocation2(it.latitude, it.longitude) } }
    /**
     * The rating's value and maxValue arrive as strings and are parsed with stringToDecimalOrZero,
     * while reviews, source and recommends are copied as they are.
     */
    override val destination: HotelRating? by lazy { details.rating?.let { HotelRating(reviews = it.reviews, value = it.value.stringToDecimalOrZero(), maxValue = it.maxValue.stringToDecimalOrZero(), source = it.source, recommends = it.recommends) } }
    override val chain: BrandProduct by lazy { BrandProduct(brandCode = details.brandProduct?.brandCode ?: "", productCode = details.brandProduct?.productCode ?: "") }
    override val images: PreferencesProvider? by lazy { details.hotelImages.images?.let { HotelGalleryContentAdapter(it) } }
}
