/*
 * Adapts a fetched hotel summary, plus optional extras content, to the HotelDetails model. Most
 * derived values are built with `by lazy`, so each is computed once on first read and then cached,
 * while plain getters read the wrapped summary on every call. Missing nested objects become model
 * objects holding nulls, empty lists, empty maps or empty strings, so most interface getters
 * return non-null values. Only the categorized contents come from the extras content. Equality and
 * hashing use just the two wrapped inputs and ignore any cached values.
 */
package app.hotel.adapter3

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.mapping.toChapter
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
import chi.mobile.model.PreferencesProvider
import chi.mobile.model.formatSummaryLine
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
    override fun getCode(): String = hotel.code
    /**
     * A custom getter with no backing field, so each read goes straight to the wrapped summary.
     */
    override val currencyCode: String?
        get() = hotel.currencyCode
    /**
     * A missing geoLocation still gives a GeoLocation2 object, with null latitude and longitude.
     */
    private val _geoLocation: GeoLocation2 by lazy {
        GeoLocation2(hotel.geoLocation?.latitude, hotel.geoLocation?.longitude)
    }
    /**
     * Stays null when the gallery images are absent, rather than wrapping an empty list.
     */
    override val images: PreferencesProvider? by lazy {
        hotel.hotelImages.images?.let { HotelGalleryContentAdapter(it) }
    }
    override fun getName(): String = hotel.name
    /**
     * A missing phone number becomes an empty string, so callers never get null.
     */
    override fun getPhoneNumber(): String = hotel.phoneNumber ?: ""
    /**
     * Uses only the HTML of the summary body text; the title, additional text and highlight text
     * are exposed through getHotelSummaryContent.
     */
    override fun getDescription(): String = hotel.content?.hotelSummaryContent?.bodyText?.html ?: ""
    override val renovationType: String?
        get() = hotel.renovationType

    // Nullable mappings - computed lazily
    override val category: Address2? by lazy { hotel.address?.addressFields?.let { AddressAdapter(it) } }
    /**
     * Null entries are dropped from awards; a null awards list stays null here and becomes empty
     * in getAmenityCodes.
     */
    private val _amenityCodes: List<String>? by lazy { hotel.awards?.filterNotNull() }
    /**
     * A missing brand product or code gives empty-string codes, while the brand and product names
     * stay null.
     */
    override val chain: BrandProduct by lazy {
        hotel.brandProduct.let { BrandProduct(it?.brandCode ?: "", it?.brandName, it?.productCode ?: "", it?.productName) }
    }
    val brandAwards: List<String>? by lazy { hotel.brandAwards?.filterNotNull() }
    /**
     * The object is built even when participant details are missing, and then holds null.
     */
    private val _participantDetails: ParticipantDetails by lazy {
        ParticipantDetails(hotel.participantDetails?.directBillParticipant)
    }
    /**
     * Both fields are null when the hotel has no check-in policy.
     */
    private val _checkInPolicy: CheckInPolicy by lazy {
        CheckInPolicy(hotel.checkInPolicy?.time, hotel.checkInPolicy?.unrestricted)
    }
    private val _checkOutPolicy: CheckOutPolicy by lazy {
        CheckOutPolicy(hotel.checkOutPolicy?.time, hotel.checkOutPolicy?.unrestricted)
    }
    /**
     * Each of the four texts is null when its own part of the content is missing, so the wrapper
     * object is always present.
     */
    private val _hotelSummaryContent: HotelContent by lazy {
        HotelContent(
            HotelSummaryContent(
                hotel.content?.hotelSummaryContent?.title,
                hotel.content?.hotelSummaryContent?.bodyText?.html,
                hotel.content?.hotelSummaryContent?.additionalBodyText?.html,
                hotel.content?.hotelSummaryContent?.highlightText?.html
            )
        )
    }
    /**
     * Null fee entries are dropped and a missing list gives an empty one.
     */
    val fees: List<HotelFee> by lazy {
        hotel.fees?.filterNotNull()?.map { HotelFee(it.frequency, it.percentage, it.amount) } ?: emptyList()
    }
    /**
     * Without childAge data the result is max age 17, age not required, and no tiers.
     */
    private val _childAge: ChildAge by lazy {
        ChildAge(
            // 17 is the maximum child age used when the hotel gives none
            hotel.childAge?.maxChildAge ?: 17,
            hotel.childAge?.ageRequired ?: false,
            (hotel.childAge?.childAgeTiers ?: emptyList()).map { ChildAgeTier(it.maxAge, it.minAge, it.tierCode) }
        )
    }
    val timeZoneInfo: TimeZoneInfo by lazy { TimeZoneInfo(hotel.timeZoneInfo?.location) }
    /**
     * Empty rating strings are turned into null before decimal conversion, so "" and a missing
     * value reach the conversion the same way.
     */
    override val destination: HotelRating by lazy {
        HotelRating(
            hotel.rating?.reviews,
            hotel.rating?.value?.takeIf { it.isNotEmpty() }.stringToDecimalOrZero(),
            hotel.rating?.maxValue?.takeIf { it.isNotEmpty() }.stringToDecimalOrZero(),
            hotel.rating?.source,
            hotel.rating?.recommends
        )
    }
    val alerts: List<String>? by lazy { hotel.alerts?.filterNotNull() }
    /**
     * Decodes the policies string as a JSON object of string values, for example
     * {"pets":"allowed"} gives one entry. Malformed JSON throws, and because a failed lazy
     * initializer is not cached, it throws again on each later access.
     */
    val policies: Map<String, String> by lazy {
        hotel.policies?.let { Json.decodeFromString<Map<String, String>>(it) } ?: emptyMap()
    }

    // Collection mappings - computed lazily
    val amenities: List<HotelAmenity2>? by lazy {
        // Each non-null amenity's fields are converted by toChapter; a missing list stays null.
        hotel.amenities?.filterNotNull()?.map { it.hotelAmenityFields.toChapter() }
    }
    /**
     * A group's amenityCodes stays null when the source has none, even though the list of groups
     * defaults to empty.
     */
    val amenityGroups: List<AmenityGroup> by lazy {
        hotel.amenityGroups?.filterNotNull()?.map {
            AmenityGroup(it.code, it.description, it.displayIndex, it.iconCode, it.amenityCodes?.filterNotNull())
        } ?: emptyList()
    }
    val operatingHours: List<OperatingHours2> by lazy {
        hotel.operatingDaysAndHours?.filterNotNull()?.map {
            OperatingHours2(it.openHour, it.closeHour, it.dayOfWeek, it.openFullDay, it.closedFullDay)
        } ?: emptyList()
    }
    /**
     * Null card entries are kept as PaymentCard2 values with null code and name instead of being
     * dropped.
     */
    private val _paymentDetails: PaymentDetails by lazy {
        PaymentDetails(
            hotel.paymentDetails?.taxInclusive,
            hotel.paymentDetails?.centralPaymentRequired,
            hotel.paymentDetails?.paymentCards?.map { PaymentCard2(it?.code, it?.name) } ?: emptyList()
        )
    }
    /**
     * For each content entry, only the details of its first section are kept. For example, a
     * category holding two sections with three and one details gives three items, and a category
     * with no sections gives none.
     */
    private val _categorizedContents: List<HotelCategorizedContent> by lazy {
        (extrasContent?.contents ?: emptyList()).filterNotNull().map { content ->
            val category = content.key
            // Only the first section of each category is used
            val items = (content.value ?: emptyList()).firstOrNull()?.let { section ->
                (section.details ?: emptyList()).map { HotelContentDetailItem(it?.abstractText?.html) }
            } ?: emptyList()
            // The entry key becomes the category name paired with the collected items.
            HotelCategorizedContent(category, items)
        }
    }
    private val _hotelType: HotelType by lazy { HotelType(hotel.hotelType?.adultOnly, hotel.hotelType?.familyFriendly) }

    /**
     * Formats the address adapter's summary line, or gives an empty string when the hotel has no
     * address fields.
     */
    override fun getAddressLine(): String = category?.formatSummaryLine() ?: ""
    override fun getAmenityCodes(): List<String> = _amenityCodes ?: emptyList()
    override fun getGeoLocation(): GeoLocation2 = _geoLocation
    override fun getHotelSummaryContent(): HotelContent = _hotelSummaryContent
    override fun getHotelType(): HotelType = _hotelType
    override fun getFacilities(): List<AmenityGroup> = amenityGroups
    override fun getPaymentDetails(): PaymentDetails = _paymentDetails
    /**
     * Returns the non-null alerts, or an empty list when the hotel has none.
     */
    override fun getTags(): List<String> = alerts ?: emptyList()
    override fun getCategorizedContents(): List<HotelCategorizedContent> = _categorizedContents
    override fun getChildAge(): ChildAge = _childAge
    override fun getParticipantDetails(): ParticipantDetails = _participantDetails
    override fun getCheckOutPolicy(): CheckOutPolicy = _checkOutPolicy
    override fun getCheckInPolicy(): CheckInPolicy = _checkInPolicy
    override fun getFeatures(): List<HotelAmenity2> = amenities ?: emptyList()

    /**
     * Two adapters are equal when they wrap equal summaries and equal (or both null) extras
     * content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullHotelSummaryAdapter) return false
        return hotel == other.hotel && extrasContent == other.extrasContent
    }

    /**
     * Combines the two input hashes with the usual 31 multiplier, with 0 standing for null extras
     * content.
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
