/*
 * Adapts one hotel entry from the FenvoFenQuery result to HotelListing, passing code and name
 * straight through and lazily building the address, rating, brand and gallery wrappers, each
 * cached after first use. It also exposes the distance from the search origin: roomPolicy carries
 * the numeric value and addressLine its units.
 */
package app.hotel.adapter3

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.model2.HotelRating
import app.hotel.model3.GeoLocation2
import app.hotel.model3.HotelListing
import app.hotels.FenvoFenQuery
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.PreferencesProvider
import decimal.Decimal
import decimal.doubleToDecimalOrZero
import decimal.stringToDecimalOrZero

internal data class NearbyHotelAdapter(private val details: FenvoFenQuery.Details) : HotelListing {

    override val code: String
        get() = details.code
    override val name: String
        get() = details.name
    override val category: Address2? by lazy { details.address?.let { AddressAdapter(it.addressFields) } }
    private val geoLocation: GeoLocation2? by lazy { details.geoLocation?.let { GeoLocation2(it.latitude, it.longitude) } }
    override val destination: HotelRating? by lazy { details.rating?.let { HotelRating(reviews = it.reviews, value = it.value.stringToDecimalOrZero(), maxValue = it.maxValue.stringToDecimalOrZero(), source = it.source, recommends = it.recommends) } }
    override val chain: BrandProduct by lazy { BrandProduct(brandCode = details.brandProduct?.brandCode ?: "", productCode = details.brandProduct?.productCode ?: "") }
    override val images: PreferencesProvider? by lazy { details.hotelImages.images?.let { HotelGalleryContentAdapter(it) } }
    /**
     * Any missing link in the distance chain passes null to doubleToDecimalOrZero.
     */
    override val roomPolicy: Decimal by lazy { details.distanceFromOrigin?.distance?.value.doubleToDecimalOrZero() }
    /**
     * Units fall back to "Miles" when the distance section or its units are absent, so the label
     * is never null.
     */
    override val addressLine: String by lazy { details.distanceFromOrigin?.distance?.units ?: "Miles" }
}
