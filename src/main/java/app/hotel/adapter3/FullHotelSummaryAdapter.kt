package app.hotel.adapter3

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.mapping.toHotelAmenity
import app.hotel.model2.AmenityGroup
import app.hotel.model2.HotelAmenity2
import app.hotel.model2.HotelFee
import app.hotel.model2.HotelRating
import app.hotel.model2.OperatingHours2
import app.hotel.model3.CheckInPolicy
import app.hotel.model3.CheckOutPolicy
import app.hotel.model3.ChildAge
import app.hotel.model3.ChildAgeTier
import app.hotel.model3.GeoLocation2
import app.hotel.model3.HotelCategorizedContent
import app.hotel.model3.HotelContent
import app.hotel.model3.HotelContentDetailItem
import app.hotel.model3.HotelDetails
import app.hotel.model3.HotelSummaryContent
import app.hotel.model3.HotelType
import app.hotel.model3.ParticipantDetails
import app.hotel.model3.PaymentCard2
import app.hotel.model3.PaymentDetails
import app.hotel.model3.TimeZoneInfo
import app.hotel.query.GetHotelQuery
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.HotelGalleryContent
import decimal.stringToDecimalOrZero
import kotlinx.serialization.json.Json

/**
 * Adapter that wraps a hotel summary and its optional extras content and implements [HotelDetails].
 *
 * Derived values are computed lazily on first access.
 */
class FullHotelSummaryAdapter(
    private val hotel: GetHotelQuery.FetchHotelSummary,
    private val extrasContent: GetHotelQuery.GetHotelExtrasContent?
) : HotelDetails {

    // Values read directly or mapped one to one
    override val code: String?
        get() = hotel.code
    override val currencyCode: String?
        get() = hotel.currencyCode
    /**
     * Always returns a GeoLocation2, even when the hotel has no location; both coordinates are
     * then null.
     */
    override val geoLocation: GeoLocation2 by lazy {
        GeoLocation2(hotel.geoLocation?.latitude, hotel.geoLocation?.longitude)
    }
    override val imageUrl: HotelGalleryContent? by lazy {
        hotel.hotelImages.hotelGalleryContent?.let { HotelGalleryContentAdapter(it) }
    }
    override val name: String?
        get() = hotel.name
    override val phoneNumber: String?
        get() = hotel.phoneNumber
    override val status: String?
        get() = hotel.status
    override val renovationType: String?
        get() = hotel.renovationType

    // Nullable mappings - computed lazily
    override val addressLine: Address2? by lazy { hotel.address?.addressFields?.let { AddressAdapter(it) } }
    /**
     * Built from hotel.awards with null entries dropped. It stays null, not empty, when awards is
     * absent.
     */
    override val amenityCodes: List<String>? by lazy { hotel.awards?.filterNotNull() }
    override val brand: BrandProduct? by lazy {
        hotel.brandProduct?.let { BrandProduct(it.brandCode, it.brandName, it.productCode, it.productName) }
    }
    val brandAwards: List<String>? by lazy { hotel.brandAwards?.filterNotNull() }
    override val participantDetails: ParticipantDetails by lazy {
        ParticipantDetails(hotel.participantDetails?.participation)
    }
    override val checkInPolicy: CheckInPolicy by lazy {
        CheckInPolicy(hotel.checkInPolicy?.description, hotel.checkInPolicy?.time)
    }
    override val checkOutPolicy: CheckOutPolicy by lazy {
        CheckOutPolicy(hotel.checkOutPolicy?.description, hotel.checkOutPolicy?.time)
    }
    override val hotelSummaryContent: HotelContent by lazy {
        HotelContent(
            HotelSummaryContent(
                hotel.content?.summary?.title,
                hotel.content?.summary?.location?.text,
                hotel.content?.summary?.dining?.text,
                hotel.content?.summary?.overview?.text
            )
        )
    }
    /**
     * Null fees are skipped; an absent list gives an empty list.
     */
    val fees: List<HotelFee> by lazy {
        hotel.fees?.filterNotNull()?.map { HotelFee(it.code, it.description, it.amount) } ?: emptyList()
    }
    override val childAge: ChildAge by lazy {
        ChildAge(
            // 17 is the maximum child age used when the hotel gives none
            hotel.childAge?.maxChildAge ?: 17,
            hotel.childAge?.acceptsChildren ?: false,
            (hotel.childAge?.ageTiers ?: emptyList()).map { ChildAgeTier(it.maxAge, it.minAge, it.tierCode) }
        )
    }
    val timeZoneInfo: TimeZoneInfo by lazy { TimeZoneInfo(hotel.timeZoneInfo?.timeZone) }
    /**
     * Empty rating strings are turned into null before parsing, so blank and missing values reach
     * stringToDecimalOrZero alike.
     */
    override val hotelRating: HotelRating by lazy {
        HotelRating(
            hotel.rating?.reviewCount,
            stringToDecimalOrZero(hotel.rating?.starRating?.takeIf { it.isNotEmpty() }),
            stringToDecimalOrZero(hotel.rating?.averageRating?.takeIf { it.isNotEmpty() }),
            hotel.rating?.source,
            hotel.rating?.ratingCount
        )
    }
    override val alerts: List<String>? by lazy { hotel.alerts?.filterNotNull() }
    /**
     * The policies string is parsed as a JSON object of string to string. Malformed JSON or
     * non-string values make Json.decodeFromString throw on first access. A failed lazy is not
     * cached, so the next read throws again.
     */
    val policies: Map<String, String> by lazy {
        hotel.policies?.let { Json.decodeFromString<Map<String, String>>(it) } ?: emptyMap()
    }

    // Collection mappings - computed lazily
    override val amenities: List<HotelAmenity2>? by lazy {
        hotel.amenities?.filterNotNull()?.map { it.amenityFields.toHotelAmenity() }
    }
    override val amenityGroups: List<AmenityGroup> by lazy {
        hotel.amenityGroups?.filterNotNull()?.map {
            AmenityGroup(it.code, it.description, it.icon, it.name, it.amenityCodes)
        } ?: emptyList()
    }
    val operatingHours: List<OperatingHours2> by lazy {
        hotel.operatingDaysAndHours?.filterNotNull()?.map {
            OperatingHours2(it.openTime, it.closeTime, it.description, it.name, it.days)
        } ?: emptyList()
    }
    /**
     * Guarantee and cash flags stay null when payment details are absent; the card list falls back
     * to empty.
     */
    override val paymentDetails: PaymentDetails by lazy {
        PaymentDetails(
            hotel.paymentDetails?.guaranteeRequired,
            hotel.paymentDetails?.cashAccepted,
            hotel.paymentDetails?.paymentCards?.map { PaymentCard2(it.code, it.name) } ?: emptyList()
        )
    }
    /**
     * Null content entries are dropped. A null item inside the first section still yields an item,
     * with null text, so item counts match the section.
     */
    override val categorizedContents: List<HotelCategorizedContent> by lazy {
        (extrasContent?.contents ?: emptyList()).filterNotNull().map { content ->
            val category = content.category
            // Only the first section of each category is used
            val items = (content.sections ?: emptyList()).firstOrNull()?.let { section ->
                (section.items ?: emptyList()).map { HotelContentDetailItem(it?.content?.text) }
            } ?: emptyList()
            HotelCategorizedContent(category, items)
        }
    }
    override val hotelType: HotelType by lazy { HotelType(hotel.hotelType?.code, hotel.hotelType?.description) }

    /**
     * Equality covers only the two wrapped values and ignores lazy caches. Adapters over equal
     * inputs are equal whether or not their values were computed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullHotelSummaryAdapter) return false
        return hotel == other.hotel && extrasContent == other.extrasContent
    }

    /**
     * Kept in step with equals; a null extrasContent contributes 0.
     */
    override fun hashCode(): Int {
        var result = hotel.hashCode()
        result = 31 * result + (extrasContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullHotelSummaryAdapter(hotel=$hotel, extrasContent=$extrasContent)"
    }
}
