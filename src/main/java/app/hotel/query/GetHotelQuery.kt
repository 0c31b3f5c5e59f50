/*
 * Defines a single GraphQL read operation, GetHotel, which asks for one hotel's summary and its
 * extras content using one hotelId, together with the classes the response is read into. The
 * operation text comes from the companion's query() through document(). HotelIdSerializer writes
 * hotelId out as the operation variable, and HotelQueryAdapter parses the reply into Data. Data
 * holds the summary list and the extras content, and each nested class mirrors one selection set
 * in that text. Every class implements equals, hashCode and toString field by field, so two
 * responses with the same values compare equal and hash alike.
 */
package app.hotel.query

import app.graphql.adapter2.HotelIdSerializer
import app.graphql.adapter2.HotelQueryAdapter
import decimal.Decimal
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelAmenityFields
import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Query that fetches the summary of a single hotel (name, address, images, amenities, etc.)
 * together with its extras content in the same GraphQL operation.
 */
class GetHotelQuery(val hotelId: String) : Query<GetHotelQuery.Data> {
    /**
     * Describes the top of the response as a field named "data" whose type is the object type
     * "Query". The builder sets no arguments and no sub-selections here. The field is the same for
     * every instance and does not depend on hotelId.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Wraps HotelQueryAdapter with Apollo's obj(), so Data is read from and written to a JSON
     * object through that adapter. A change to any field of Data or its nested classes has to be
     * matched in HotelQueryAdapter, because the adapter builds these objects.
     */
    override fun adapter(): Adapter<GetHotelQuery.Data> = HotelQueryAdapter.obj()

    /**
     * Returns one fixed literal for every instance, whatever the hotelId, and nothing computes it
     * from document() here. Two requests therefore differ only in the variables that
     * serializeVariables writes.
     */
    override fun id(): String = "e611dde436e373cc7308037bc2327dd41493ae58845438670e3c0f31b275b9a8"

    /**
     * Delegates to the companion's query(), so the text is defined in one place and can also be
     * read without an instance.
     */
    override fun document(): String = query()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes the whole query object, not just hotelId, so the serializer decides which
        // properties become variables. withDefaultValues is forwarded unchanged. hotelId is a
        // non-null String, which matches the String! variable, so there is always a value to
        // write.
        HotelIdSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Equality depends only on hotelId, after a shortcut for the same instance. Two queries built
     * with "H1" are equal, so they can stand in for each other as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetHotelQuery) return false
        if (hotelId != other.hotelId) return false
        return true
    }

    /**
     * Stays consistent with equals because it hashes the same single property that equals
     * compares.
     */
    override fun hashCode(): Int = hotelId.hashCode()

    /**
     * Must stay the same as the operation name written after "query" in query(), which is also
     * GetHotel.
     */
    override fun name(): String = "GetHotel"

    /**
     * Prints only hotelId, since that is the query's only state.
     */
    override fun toString(): String = "GetHotelQuery(hotelId=$hotelId)"

    /**
     * Holds the html of abstractText, reached through getHotelExtrasContent, contents, value and
     * details. html may be null.
     */
    class AbstractText(val html: String?) {

        /**
         * Uses ==, so two instances whose html are both null are equal, and a null never equals a
         * non-null string.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AbstractText) return false
            if (html != other.html) return false
            return true
        }

        /**
         * A null html hashes to 0, which keeps hashCode consistent with equals treating two nulls
         * as equal.
         */
        override fun hashCode(): Int = html?.hashCode() ?: 0

        override fun toString(): String = "AbstractText(html=$html)"
    }

    /**
     * Holds the html selected under hotelSummaryContent.additionalBodyText. It is compared and
     * hashed the same way as AbstractText, but it is a separate type, so instances of the two
     * classes are never equal to each other.
     */
    class AdditionalBodyText(val html: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalBodyText) return false
            if (html != other.html) return false
            return true
        }

        override fun hashCode(): Int = html?.hashCode() ?: 0

        override fun toString(): String = "AdditionalBodyText(html=$html)"
    }

    /**
     * The address selection is only __typename plus the AddressFields fragment spread. All the
     * address lines, city, county, subdivision, postal code and country therefore sit inside
     * addressFields, not in this class.
     */
    class Address2(val __typename: String, val addressFields: AddressFields) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Address2) return false
            if (__typename != other.__typename) return false
            if (addressFields != other.addressFields) return false
            return true
        }

        /**
         * Gives the same result as the 31-based fold used elsewhere: for two fields, 31 *
         * h(__typename) + h(addressFields) equals h(__typename) * 31 + h(addressFields).
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + addressFields.hashCode()

        override fun toString(): String = "Address(__typename=$__typename, addressFields=$addressFields)"
    }

    /**
     * Pairs __typename with the HotelAmenityFields fragment. Code, description, charge, fees,
     * display index, icon, featured flag, categories, operating hours, distance and business all
     * come through hotelAmenityFields.
     */
    class Amenity(val __typename: String, val hotelAmenityFields: HotelAmenityFields) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Amenity) return false
            if (__typename != other.__typename) return false
            if (hotelAmenityFields != other.hotelAmenityFields) return false
            return true
        }

        /**
         * Same two-field fold as Address2: the __typename hash times 31, plus the fragment's hash.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + hotelAmenityFields.hashCode()

        override fun toString(): String = "Amenity(__typename=$__typename, hotelAmenityFields=$hotelAmenityFields)"
    }

    /**
     * Every field is nullable, and amenityCodes may itself contain null entries. The helper below
     * returns null when the list is null and otherwise returns a new list without the nulls. For
     * example, ["A", null, "B"] becomes ["A", "B"], and an empty list stays empty.
     */
    class AmenityGroup(
        val code: String?,
        val description: String?,
        val displayIndex: Int?,
        val iconCode: String?,
        val amenityCodes: List<String?>?
    ) {
        /** The amenity codes without null entries. */
        fun amenityCodesFilterNotNull(): List<String>? = amenityCodes?.filterNotNull()

        /**
         * Compares fields in declaration order and returns false at the first difference.
         * amenityCodes is compared as a list, so it depends on both element order and element
         * count.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AmenityGroup) return false
            if (code != other.code) return false
            if (description != other.description) return false
            if (displayIndex != other.displayIndex) return false
            if (iconCode != other.iconCode) return false
            if (amenityCodes != other.amenityCodes) return false
            return true
        }

        /**
         * Folds each field as 31 * result + hash, with 0 for a null field. For example, with
         * displayIndex 2 and every other field null: 0, 0, 2, 31 * 2 = 62, and 31 * 62 = 1922. Int
         * arithmetic wraps on overflow, which hashing tolerates.
         */
        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (displayIndex?.hashCode() ?: 0)
            result = 31 * result + (iconCode?.hashCode() ?: 0)
            result = 31 * result + (amenityCodes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "AmenityGroup(code=$code, description=$description, displayIndex=$displayIndex, iconCode=$iconCode, amenityCodes=$amenityCodes)"
    }

    /**
     * Holds the html selected under hotelSummaryContent.bodyText. It may be null.
     */
    class BodyText(val html: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BodyText) return false
            if (html != other.html) return false
            return true
        }

        override fun hashCode(): Int = html?.hashCode() ?: 0

        override fun toString(): String = "BodyText(html=$html)"
    }

    /**
     * brandCode and productCode are non-null in this type, while the two names may be null.
     */
    class BrandProduct(
        val brandCode: String,
        val brandName: String?,
        val productCode: String,
        val productName: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrandProduct) return false
            if (brandCode != other.brandCode) return false
            if (brandName != other.brandName) return false
            if (productCode != other.productCode) return false
            if (productName != other.productName) return false
            return true
        }

        /**
         * The two non-null codes are hashed directly, and the nullable names fall back to 0. Keep
         * this in step with the nullability in the constructor.
         */
        override fun hashCode(): Int {
            var result = brandCode.hashCode()
            result = 31 * result + (brandName?.hashCode() ?: 0)
            result = 31 * result + productCode.hashCode()
            result = 31 * result + (productName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "BrandProduct(brandCode=$brandCode, brandName=$brandName, productCode=$productCode, productName=$productName)"
    }

    /**
     * Both the time string and the unrestricted flag are nullable. The time is kept as the raw
     * string from the response and is not parsed here.
     */
    class CheckInPolicy(val time: String?, val unrestricted: Boolean?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckInPolicy) return false
            if (time != other.time) return false
            if (unrestricted != other.unrestricted) return false
            return true
        }

        /**
         * For example, with time null and unrestricted true: the result starts at 0, then 31 * 0 +
         * 1231 = 1231, because a JVM Boolean true hashes to 1231.
         */
        override fun hashCode(): Int {
            var result = time?.hashCode() ?: 0
            result = 31 * result + (unrestricted?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CheckInPolicy(time=$time, unrestricted=$unrestricted)"
    }

    /**
     * Has the same shape as CheckInPolicy but is a separate type.
     */
    class CheckOutPolicy(val time: String?, val unrestricted: Boolean?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because the type check is against CheckOutPolicy, a CheckInPolicy with identical
            // time and flag never equals a CheckOutPolicy.
            if (other !is CheckOutPolicy) return false
            if (time != other.time) return false
            if (unrestricted != other.unrestricted) return false
            return true
        }

        override fun hashCode(): Int {
            var result = time?.hashCode() ?: 0
            result = 31 * result + (unrestricted?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CheckOutPolicy(time=$time, unrestricted=$unrestricted)"
    }

    /**
     * Unlike most lists in this file, childAgeTiers holds non-null tiers, although the list itself
     * may be null.
     */
    class ChildAge(
        val maxChildAge: Int?,
        val ageRequired: Boolean?,
        val childAgeTiers: List<ChildAgeTier>?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildAge) return false
            if (maxChildAge != other.maxChildAge) return false
            if (ageRequired != other.ageRequired) return false
            // Compares tier lists element by element through ChildAgeTier.equals, in order.
            if (childAgeTiers != other.childAgeTiers) return false
            return true
        }

        override fun hashCode(): Int {
            var result = maxChildAge?.hashCode() ?: 0
            result = 31 * result + (ageRequired?.hashCode() ?: 0)
            result = 31 * result + (childAgeTiers?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ChildAge(maxChildAge=$maxChildAge, ageRequired=$ageRequired, childAgeTiers=$childAgeTiers)"
    }

    /**
     * minAge and maxAge are stored as received and nothing checks that minAge is not greater than
     * maxAge. Any of the three fields may be null.
     */
    class ChildAgeTier(val tierCode: String?, val maxAge: Int?, val minAge: Int?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildAgeTier) return false
            if (tierCode != other.tierCode) return false
            if (maxAge != other.maxAge) return false
            if (minAge != other.minAge) return false
            return true
        }

        override fun hashCode(): Int {
            var result = tierCode?.hashCode() ?: 0
            result = 31 * result + (maxAge?.hashCode() ?: 0)
            result = 31 * result + (minAge?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ChildAgeTier(tierCode=$tierCode, maxAge=$maxAge, minAge=$minAge)"
    }

    /**
     * One entry of the extras content, pairing a nullable key with a list of values. Entries live
     * in a List, not a map, so entries with duplicate or null keys are kept as separate items.
     */
    class ExtrasContentEntry(val key: String?, val value: List<ContentValue>?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExtrasContentEntry) return false
            if (key != other.key) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Content1(key=$key, value=$value)"
    }

    /**
     * Wraps the hotelSummaryContent selection, which may be null, of a hotel summary.
     */
    class Content(val hotelSummaryContent: HotelSummaryContent?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false
            if (hotelSummaryContent != other.hotelSummaryContent) return false
            return true
        }

        override fun hashCode(): Int = hotelSummaryContent?.hashCode() ?: 0

        override fun toString(): String = "Content(hotelSummaryContent=$hotelSummaryContent)"
    }

    /**
     * The details list may contain null entries as well as being null itself.
     */
    class ContentValue(val details: List<Detail?>?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentValue) return false
            if (details != other.details) return false
            return true
        }

        override fun hashCode(): Int = details?.hashCode() ?: 0

        override fun toString(): String = "Value(details=$details)"
    }

    /**
     * The root response type. fetchHotelSummary is a list because the query passes hotelIds as the
     * one-element list [$hotelId]. The list may still be null, empty or contain null entries, and
     * fetchHotelSummaryFilterNotNull drops the nulls while keeping the order.
     * getHotelExtrasContent is fetched in the same operation and may be null independently of the
     * summaries.
     */
    class Data(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
        val getHotelExtrasContent: GetHotelExtrasContent?
    ) : Query.Data {
        /** The hotel summaries without null entries. */
        fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()

        /**
         * Two responses are equal only if both the summary lists, element by element, and the
         * extras content are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (fetchHotelSummary != other.fetchHotelSummary) return false
            if (getHotelExtrasContent != other.getHotelExtrasContent) return false
            return true
        }

        /**
         * Uses the same 31-based fold, with 0 for a null part. For example, when both parts are
         * null the hash is 0.
         */
        override fun hashCode(): Int {
            var result = fetchHotelSummary?.hashCode() ?: 0
            result = 31 * result + (getHotelExtrasContent?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Data(fetchHotelSummary=$fetchHotelSummary, getHotelExtrasContent=$getHotelExtrasContent)"
    }

    /**
     * Wraps one detail's abstractText, which may be null.
     */
    class Detail(val abstractText: AbstractText?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false
            if (abstractText != other.abstractText) return false
            return true
        }

        override fun hashCode(): Int = abstractText?.hashCode() ?: 0

        override fun toString(): String = "Detail(abstractText=$abstractText)"
    }

    /**
     * Any of frequency, percentage and amount may be null. The two amounts are Decimal values, and
     * equality and hashing delegate to Decimal's own equals and hashCode.
     */
    class Fee(val frequency: String?, val percentage: Decimal?, val amount: Decimal?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fee) return false
            if (frequency != other.frequency) return false
            if (percentage != other.percentage) return false
            if (amount != other.amount) return false
            return true
        }

        override fun hashCode(): Int {
            var result = frequency?.hashCode() ?: 0
            result = 31 * result + (percentage?.hashCode() ?: 0)
            result = 31 * result + (amount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Fee(frequency=$frequency, percentage=$percentage, amount=$amount)"
    }

    /**
     * One hotel summary. Only __typename, code, name and hotelImages are non-null; every other
     * field may be null. hotelImages holds the whole HotelImages fragment, which the query spreads
     * directly into the summary selection. The constructor order does not follow the order of the
     * selection text, so the mapping between the two is left to HotelQueryAdapter.
     */
    class FetchHotelSummary(
        val __typename: String,
        val code: String,
        val name: String,
        val address: Address2?,
        val geoLocation: GeoLocation2?,
        val phoneNumber: String?,
        val brandProduct: BrandProduct?,
        val awards: List<String?>?,
        val brandAwards: List<String?>?,
        val renovationType: String?,
        val timeZoneInfo: TimeZoneInfo?,
        val participantDetails: ParticipantDetails?,
        val checkInPolicy: CheckInPolicy?,
        val checkOutPolicy: CheckOutPolicy?,
        val content: Content?,
        val fees: List<Fee?>?,
        val currencyCode: String?,
        val childAge: ChildAge?,
        val rating: Rating2?,
        val alerts: List<String?>?,
        val amenities: List<Amenity?>?,
        val amenityGroups: List<AmenityGroup?>?,
        val policies: String?,
        val operatingDaysAndHours: List<OperatingDaysAndHour?>?,
        val paymentDetails: PaymentDetails?,
        val hotelType: HotelType?,
        val hotelImages: HotelImages
    ) {

        /**
         * Compares all 27 constructor properties in declaration order and returns false at the
         * first mismatch. Adding a field means updating the constructor, this method, hashCode,
         * toString, the query text and the adapter together.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchHotelSummary) return false
            if (__typename != other.__typename) return false
            if (code != other.code) return false
            if (name != other.name) return false
            if (address != other.address) return false
            if (geoLocation != other.geoLocation) return false
            if (phoneNumber != other.phoneNumber) return false
            if (brandProduct != other.brandProduct) return false
            if (awards != other.awards) return false
            if (brandAwards != other.brandAwards) return false
            if (renovationType != other.renovationType) return false
            if (timeZoneInfo != other.timeZoneInfo) return false
            if (participantDetails != other.participantDetails) return false
            if (checkInPolicy != other.checkInPolicy) return false
            if (checkOutPolicy != other.checkOutPolicy) return false
            if (content != other.content) return false
            if (fees != other.fees) return false
            if (currencyCode != other.currencyCode) return false
            if (childAge != other.childAge) return false
            if (rating != other.rating) return false
            if (alerts != other.alerts) return false
            if (amenities != other.amenities) return false
            if (amenityGroups != other.amenityGroups) return false
            if (policies != other.policies) return false
            if (operatingDaysAndHours != other.operatingDaysAndHours) return false
            if (paymentDetails != other.paymentDetails) return false
            if (hotelType != other.hotelType) return false
            if (hotelImages != other.hotelImages) return false
            return true
        }

        /**
         * The four non-null properties are hashed directly, and each nullable one contributes 0
         * when absent. The order matches equals so that equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + code.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (geoLocation?.hashCode() ?: 0)
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            result = 31 * result + (brandProduct?.hashCode() ?: 0)
            result = 31 * result + (awards?.hashCode() ?: 0)
            result = 31 * result + (brandAwards?.hashCode() ?: 0)
            result = 31 * result + (renovationType?.hashCode() ?: 0)
            result = 31 * result + (timeZoneInfo?.hashCode() ?: 0)
            result = 31 * result + (participantDetails?.hashCode() ?: 0)
            result = 31 * result + (checkInPolicy?.hashCode() ?: 0)
            result = 31 * result + (checkOutPolicy?.hashCode() ?: 0)
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (fees?.hashCode() ?: 0)
            result = 31 * result + (currencyCode?.hashCode() ?: 0)
            result = 31 * result + (childAge?.hashCode() ?: 0)
            result = 31 * result + (rating?.hashCode() ?: 0)
            result = 31 * result + (alerts?.hashCode() ?: 0)
            result = 31 * result + (amenities?.hashCode() ?: 0)
            result = 31 * result + (amenityGroups?.hashCode() ?: 0)
            result = 31 * result + (policies?.hashCode() ?: 0)
            result = 31 * result + (operatingDaysAndHours?.hashCode() ?: 0)
            result = 31 * result + (paymentDetails?.hashCode() ?: 0)
            result = 31 * result + (hotelType?.hashCode() ?: 0)
            result = 31 * result + hotelImages.hashCode()
            return result
        }

        /**
         * Prints every field, including nested objects and lists through their own toString, so
         * the result can be long for a fully populated hotel.
         */
        override fun toString(): String = "FetchHotelSummary(__typename=$__typename, code=$code, name=$name, address=$address, geoLocation=$geoLocation, phoneNumber=$phoneNumber, brandProduct=$brandProduct, awards=$awards, brandAwards=$brandAwards, renovationType=$renovationType, timeZoneInfo=$timeZoneInfo, participantDetails=$participantDetails, checkInPolicy=$checkInPolicy, checkOutPolicy=$checkOutPolicy, content=$content, fees=$fees, currencyCode=$currencyCode, childAge=$childAge, rating=$rating, alerts=$alerts, amenities=$amenities, amenityGroups=$amenityGroups, policies=$policies, operatingDaysAndHours=$operatingDaysAndHours, paymentDetails=$paymentDetails, hotelType=$hotelType, hotelImages=$hotelImages)"
    }

    /**
     * Holds latitude and longitude as nullable Doubles. A location may therefore have one
     * coordinate and lack the other.
     */
    class GeoLocation2(val latitude: Double?, val longitude: Double?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeoLocation2) return false
            if (latitude != other.latitude) return false
            if (longitude != other.longitude) return false
            return true
        }

        /**
         * Folds the two coordinate hashes, with 0 for a missing one.
         */
        override fun hashCode(): Int {
            var result = latitude?.hashCode() ?: 0
            result = 31 * result + (longitude?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "GeoLocation(latitude=$latitude, longitude=$longitude)"
    }

    /**
     * Holds the result of getHotelExtrasContent, which the query calls with hotelCode set to the
     * same $hotelId used for the summary. contents may be null, and its entries are non-null.
     */
    class GetHotelExtrasContent(val contents: List<ExtrasContentEntry>?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetHotelExtrasContent) return false
            if (contents != other.contents) return false
            return true
        }

        override fun hashCode(): Int = contents?.hashCode() ?: 0

        override fun toString(): String = "GetHotelExtrasContent(contents=$contents)"
    }

    /**
     * Holds the html selected under hotelSummaryContent.highlightText. It may be null.
     */
    class HighlightText(val html: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HighlightText) return false
            if (html != other.html) return false
            return true
        }

        override fun hashCode(): Int = html?.hashCode() ?: 0

        override fun toString(): String = "HighlightText(html=$html)"
    }

    /**
     * Holds the title plus the three html blocks of the summary content, and any of them may be
     * null.
     */
    class HotelSummaryContent(
        val title: String?,
        val bodyText: BodyText?,
        val additionalBodyText: AdditionalBodyText?,
        val highlightText: HighlightText?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelSummaryContent) return false
            if (title != other.title) return false
            if (bodyText != other.bodyText) return false
            if (additionalBodyText != other.additionalBodyText) return false
            if (highlightText != other.highlightText) return false
            return true
        }

        /**
         * Folds title, bodyText, additionalBodyText and highlightText in that order, using each
         * wrapper's own hashCode and 0 for null.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (bodyText?.hashCode() ?: 0)
            result = 31 * result + (additionalBodyText?.hashCode() ?: 0)
            result = 31 * result + (highlightText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "HotelSummaryContent(title=$title, bodyText=$bodyText, additionalBodyText=$additionalBodyText, highlightText=$highlightText)"
    }

    /**
     * adultOnly and familyFriendly are separate nullable flags, and nothing here stops both from
     * being true or both from being absent.
     */
    class HotelType(val adultOnly: Boolean?, val familyFriendly: Boolean?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelType) return false
            if (adultOnly != other.adultOnly) return false
            if (familyFriendly != other.familyFriendly) return false
            return true
        }

        override fun hashCode(): Int {
            var result = adultOnly?.hashCode() ?: 0
            result = 31 * result + (familyFriendly?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "HotelType(adultOnly=$adultOnly, familyFriendly=$familyFriendly)"
    }

    /**
     * One day's entry. The open and close hours are kept as raw strings, and the two full-day
     * flags are stored independently of the hours.
     */
    class OperatingDaysAndHour(
        val dayOfWeek: String?,
        val openHour: String?,
        val closeHour: String?,
        val closedFullDay: Boolean?,
        val openFullDay: Boolean?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OperatingDaysAndHour) return false
            if (dayOfWeek != other.dayOfWeek) return false
            if (openHour != other.openHour) return false
            if (closeHour != other.closeHour) return false
            if (closedFullDay != other.closedFullDay) return false
            if (openFullDay != other.openFullDay) return false
            return true
        }

        override fun hashCode(): Int {
            var result = dayOfWeek?.hashCode() ?: 0
            result = 31 * result + (openHour?.hashCode() ?: 0)
            result = 31 * result + (closeHour?.hashCode() ?: 0)
            result = 31 * result + (closedFullDay?.hashCode() ?: 0)
            result = 31 * result + (openFullDay?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "OperatingDaysAndHour(dayOfWeek=$dayOfWeek, openHour=$openHour, closeHour=$closeHour, closedFullDay=$closedFullDay, openFullDay=$openFullDay)"
    }

    /**
     * Holds the one nullable flag selected under participantDetails.
     */
    class ParticipantDetails(val directBillParticipant: Boolean?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParticipantDetails) return false
            if (directBillParticipant != other.directBillParticipant) return false
            return true
        }

        override fun hashCode(): Int = directBillParticipant?.hashCode() ?: 0

        override fun toString(): String = "ParticipantDetails(directBillParticipant=$directBillParticipant)"
    }

    /**
     * Holds the code and name of one accepted card. Either may be null.
     */
    class PaymentCard2(val code: String?, val name: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentCard2) return false
            if (code != other.code) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PaymentCard(code=$code, name=$name)"
    }

    /**
     * paymentCards may be null or contain null cards. paymentCardsFilterNotNull returns null for a
     * null list and otherwise returns a new list without the null entries.
     */
    class PaymentDetails(
        val taxInclusive: Boolean?,
        val centralPaymentRequired: Boolean?,
        val paymentCards: List<PaymentCard2?>?
    ) {
        /** The payment cards without null entries. */
        fun paymentCardsFilterNotNull(): List<PaymentCard2>? = paymentCards?.filterNotNull()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDetails) return false
            if (taxInclusive != other.taxInclusive) return false
            if (centralPaymentRequired != other.centralPaymentRequired) return false
            if (paymentCards != other.paymentCards) return false
            return true
        }

        /**
         * Folds the two flags and then the card list, with 0 for any null part.
         */
        override fun hashCode(): Int {
            var result = taxInclusive?.hashCode() ?: 0
            result = 31 * result + (centralPaymentRequired?.hashCode() ?: 0)
            result = 31 * result + (paymentCards?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PaymentDetails(taxInclusive=$taxInclusive, centralPaymentRequired=$centralPaymentRequired, paymentCards=$paymentCards)"
    }

    /**
     * reviews and recommends are Ints, while value and maxValue stay strings. Nothing here
     * converts them or compares value against maxValue.
     */
    class Rating2(
        val reviews: Int?,
        val value: String?,
        val maxValue: String?,
        val source: String?,
        val recommends: Int?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rating2) return false
            if (reviews != other.reviews) return false
            if (value != other.value) return false
            if (maxValue != other.maxValue) return false
            if (source != other.source) return false
            if (recommends != other.recommends) return false
            return true
        }

        override fun hashCode(): Int {
            var result = reviews?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            result = 31 * result + (maxValue?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (recommends?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Rating(reviews=$reviews, value=$value, maxValue=$maxValue, source=$source, recommends=$recommends)"
    }

    /**
     * Holds the timeZoneInfo.location string as received.
     */
    class TimeZoneInfo(val location: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeZoneInfo) return false
            if (location != other.location) return false
            return true
        }

        override fun hashCode(): Int = location?.hashCode() ?: 0

        override fun toString(): String = "TimeZoneInfo(location=$location)"
    }

    /**
     * Keeps the operation text available without an instance of the query.
     */
    companion object {
        /**
         * Both \$hotelId and ${'$'}hotelId produce a literal $ instead of a Kotlin template, so
         * the text declares $hotelId once and uses it twice. The operation is followed by every
         * fragment definition its spreads need, including nested ones such as HotelImages,
         * HotelGalleryContentFields and HotelImageFields. Under GraphQL rules each spread fragment
         * must be defined and each defined fragment must be used, so removing a field, spread or
         * definition means checking the other side too.
         */
        fun query() = "query GetHotel(\$hotelId: String!) { fetchHotelSummary(hotelIds: [${'$'}hotelId]) { __typename code name address { __typename ...AddressFields } geoLocation { latitude longitude } phoneNumber brandProduct { brandCode brandName productCode productName } awards brandAwards renovationType timeZoneInfo { location } participantDetails { directBillParticipant } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } content { hotelSummaryContent { title bodyText { html } additionalBodyText { html } highlightText { html } } } ...HotelImages fees { frequency percentage amount } currencyCode childAge { maxChildAge ageRequired childAgeTiers { tierCode maxAge minAge } } rating { reviews value maxValue source recommends } alerts amenities { __typename ...HotelAmenityFields } amenityGroups { code description displayIndex iconCode amenityCodes } policies operatingDaysAndHours { dayOfWeek openHour closeHour closedFullDay openFullDay } paymentDetails { taxInclusive centralPaymentRequired paymentCards { code name } } hotelType { adultOnly familyFriendly } } getHotelExtrasContent(hotelCode: ${'$'}hotelId) { contents { key value { details { abstractText { html } } } } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }"
    }
}
