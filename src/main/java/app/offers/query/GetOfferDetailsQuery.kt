/*
 * Models the GetOfferDetails GraphQL query for the Apollo runtime, together with the typed tree
 * its response is parsed into. A query instance holds only the required offerCode variable. It
 * reports a fixed operation id, name and document text kept in the companion, and hands variable
 * writing to OfferCodeWriter and response parsing to the adapter from GetOfferDetailsAdapter. The
 * nested data classes follow the document's selection from Data down to City. Each one overrides
 * equals, hashCode and toString by hand, folding fields with a multiplier of 31 and counting null
 * as 0.
 */
package app.offers.query

import app.pricing.adapters.GetOfferDetailsAdapter
import app.pricing.adapters.OfferCodeWriter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Carries the single required variable offerCode. id(), name() and document() hand out the fixed id, name
 * and document text held in the companion.
 */
class GetOfferDetailsQuery(val offerCode: String) : Query<GetOfferDetailsQuery.Data> {

    /**
     * These values are shared by every instance, so two queries with different offer codes still
     * report the same id, name and document.
     */
    companion object {
        fun document(): String {
            // The backslash before each dollar sign keeps $offerCode as literal GraphQL variable
            // text rather than Kotlin string interpolation. The nested classes below follow this
            // selection: stayRule's amount, room and night become Amount, Room2 and Night, and
            // hotelContent's featuredHotels and hotelLocationGroups become FeaturedHotel and
            // HotelLocationGroup lists.
            return "query GetOfferDetails(\$offerCode: String!) { getOfferDetails(offerCode: \$offerCode) { offerCode criteria { startDate endDate stayRule { amount { min max } room { min max } night { min max } } hotelCodes brandCodes ratePlanCodes } reward { type value valueType currencyCode } hotelContent { featuredHotels { code name address { line1 line2 line3 city county subdivision postalCode country } brandProduct { brandCode brandName productCode productName } rating { value maxValue reviews source recommends } image { name caption customCaption seoAltText imageUrls } } hotelLocationGroups { countryCode stateCode stateName cities { cityName hotelCodes } } } termsAndConditions } }"
        }

        /**
         * Returned by name(), and equal to the operation name written inside the document string.
         */
        const val OPERATION_NAME = "GetOfferDetails"
        /**
         * Returned unchanged by id(). Nothing in this file computes it from the document, so
         * editing the document text leaves this value as it is.
         */
        const val OPERATION_ID = "8d476e9ecc739620dcbd0695f03416e20c9230c22a1233507f7452342d1c87b7"
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * The Companion qualifier is required because this member has the same name as the companion
     * function. An unqualified document() call here would resolve to this override and recurse
     * until the stack overflows.
     */
    override fun document(): String {
        return Companion.document()
    }

    /**
     * Parsing into Data is delegated to the adapter from GetOfferDetailsAdapter.obj().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Each call returns whatever GetOfferDetailsAdapter.obj() produces, typed as an adapter for
     * Data, so the nested classes below are the parse result.
     */
    override fun adapter(): Adapter<Data> = GetOfferDetailsAdapter.obj()

    /**
     * Declared for Java callers. Nothing here catches errors, so an IOException raised while
     * writing goes straight to the caller.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this query so the writer can read offerCode, and forwards withDefaultValues
        // exactly as received.
        OfferCodeWriter.writeOfferCode(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Equality depends only on offerCode. Queries built with "ABC" and "ABC" are equal, while
     * "ABC" and "abc" are not, because String comparison is case-sensitive.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetOfferDetailsQuery) return false
        if (offerCode != other.offerCode) return false
        return true
    }

    /**
     * Uses the same single field as equals, so equal queries always hash alike.
     */
    override fun hashCode(): Int {
        return offerCode.hashCode()
    }

    override fun toString(): String {
        return "GetOfferDetailsQuery(offerCode=$offerCode)"
    }

    /**
     * The hand-written equals, hashCode and toString replace the ones a data class would generate.
     * copy and the componentN functions are still generated from the constructor. getOfferDetails
     * is nullable, so callers must handle a response that holds no offer.
     */
    data class Data(val getOfferDetails: GetOfferDetails?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (getOfferDetails != other.getOfferDetails) return false
            return true
        }

        override fun hashCode(): Int {
            // On a nullable receiver Kotlin's hashCode returns 0 for null, so Data(null) hashes to
            // 0.
            return getOfferDetails.hashCode()
        }

        override fun toString(): String {
            return "Data(getOfferDetails=$getOfferDetails)"
        }
    }
    /**
     * offerCode, criteria and reward are required. hotelContent and termsAndConditions may be
     * null.
     */
    data class GetOfferDetails(
        val offerCode: String,
        val criteria: Criteria,
        val reward: Reward,
        val hotelContent: HotelContent?,
        val termsAndConditions: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetOfferDetails) return false
            if (offerCode != other.offerCode) return false
            if (criteria != other.criteria) return false
            if (reward != other.reward) return false
            if (hotelContent != other.hotelContent) return false
            if (termsAndConditions != other.termsAndConditions) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is folded as ((((h(offerCode)·31 + h(criteria))·31 + h(reward))·31 +
            // h(hotelContent))·31 + h(termsAndConditions)), with Int overflow wrapping silently. A
            // null optional field adds 0 at its step.
            var result = offerCode.hashCode()
            result = 31 * result + criteria.hashCode()
            result = 31 * result + reward.hashCode()
            result = 31 * result + (hotelContent?.hashCode() ?: 0)
            result = 31 * result + (termsAndConditions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GetOfferDetails(offerCode=$offerCode, criteria=$criteria, reward=$reward, hotelContent=$hotelContent, termsAndConditions=$termsAndConditions)"
        }
    }
    /**
     * All six fields may be null. The code lists are compared element by element in order, so the
     * same hotel codes listed in a different order make two criteria unequal.
     */
    data class Criteria(
        val startDate: String?,
        val endDate: String?,
        val stayRule: StayRule?,
        val hotelCodes: List<String>?,
        val brandCodes: List<String>?,
        val ratePlanCodes: List<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Criteria) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (stayRule != other.stayRule) return false
            if (hotelCodes != other.hotelCodes) return false
            if (brandCodes != other.brandCodes) return false
            if (ratePlanCodes != other.ratePlanCodes) return false
            return true
        }

        override fun hashCode(): Int {
            // A null startDate seeds the hash with 0, the same as an absent value in any later
            // step.
            var result = startDate?.hashCode() ?: 0
            result = 31 * result + (endDate?.hashCode() ?: 0)
            result = 31 * result + (stayRule?.hashCode() ?: 0)
            result = 31 * result + (hotelCodes?.hashCode() ?: 0)
            result = 31 * result + (brandCodes?.hashCode() ?: 0)
            result = 31 * result + (ratePlanCodes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Criteria(startDate=$startDate, endDate=$endDate, stayRule=$stayRule, hotelCodes=$hotelCodes, brandCodes=$brandCodes, ratePlanCodes=$ratePlanCodes)"
        }
    }
    /**
     * Groups three optional ranges: amount bounds as Double, and room and night bounds as Int.
     */
    data class StayRule(
        val amount: Amount?,
        val room: Room2?,
        val night: Night?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StayRule) return false
            if (amount != other.amount) return false
            if (room != other.room) return false
            if (night != other.night) return false
            return true
        }

        override fun hashCode(): Int {
            // For example, StayRule(null, null, null) hashes to 0, and so would any StayRule whose
            // three parts each hash to 0.
            var result = amount?.hashCode() ?: 0
            result = 31 * result + (room?.hashCode() ?: 0)
            result = 31 * result + (night?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "StayRule(amount=$amount, room=$room, night=$night)"
        }
    }
    /**
     * This is the only range class with Double bounds, which is why its equals needs the special
     * handling below.
     */
    data class Amount(
        val min: Double?,
        val max: Double?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Amount) return false
            // Boxed equality, not IEEE comparison
            if ((min as Any?) != other.min) return false
            if ((max as Any?) != other.max) return false
            return true
        }

        override fun hashCode(): Int {
            // For example, Amount(null, null) hashes to 0, and Amount(null, x) hashes to
            // x.hashCode().
            var result = min?.hashCode() ?: 0
            result = 31 * result + (max?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Amount(min=$min, max=$max)"
        }
    }
    /**
     * Holds the room range as two optional Int bounds.
     */
    data class Room2(
        val min: Int?,
        val max: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Room2) return false
            if (min != other.min) return false
            if (max != other.max) return false
            return true
        }

        override fun hashCode(): Int {
            // Worked example: Room2(2, 5) hashes to 2·31 + 5 = 67. Room2(null, 5) and Room2(0, 5)
            // both hash to 5 but are not equal, because null and 0 differ.
            var result = min?.hashCode() ?: 0
            result = 31 * result + (max?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output is labelled Room, not Room2, so logs show a different name from the
            // class.
            return "Room(min=$min, max=$max)"
        }
    }
    /**
     * Has the same shape and hash formula as Room2. Night(2, 5) also hashes to 67, yet never
     * equals Room2(2, 5) because of the type check in equals.
     */
    data class Night(
        val min: Int?,
        val max: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Night) return false
            if (min != other.min) return false
            if (max != other.max) return false
            return true
        }

        override fun hashCode(): Int {
            var result = min?.hashCode() ?: 0
            result = 31 * result + (max?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Night(min=$min, max=$max)"
        }
    }
    /**
     * type, value and valueType are required. currencyCode may be null.
     */
    data class Reward(
        val type: String,
        val value: Double,
        val valueType: String,
        val currencyCode: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Reward) return false
            if (type != other.type) return false
            // compareTo uses a total order: NaN compares equal to NaN and -0.0 sorts below 0.0.
            // Rewards with values 0.0 and -0.0 are therefore unequal, which matches their
            // different value.hashCode results.
            if (value.compareTo(other.value) != 0) return false
            if (valueType != other.valueType) return false
            if (currencyCode != other.currencyCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + valueType.hashCode()
            result = 31 * result + (currencyCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Reward(type=$type, value=$value, valueType=$valueType, currencyCode=$currencyCode)"
        }
    }
    /**
     * featuredHotels may be null, and so may each of its elements. hotelLocationGroups is always
     * present.
     */
    data class HotelContent(
        val featuredHotels: List<FeaturedHotel?>?,
        val hotelLocationGroups: List<HotelLocationGroup>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelContent) return false
            // List equality is order-sensitive and tolerates null elements. Two lists holding the
            // same hotels in a different order are unequal.
            if (featuredHotels != other.featuredHotels) return false
            if (hotelLocationGroups != other.hotelLocationGroups) return false
            return true
        }

        override fun hashCode(): Int {
            // A null featuredHotels list hashes as 0, while an empty list hashes as 1 under
            // List.hashCode. The two cases stay distinct, matching equals.
            var result = featuredHotels?.hashCode() ?: 0
            result = 31 * result + hotelLocationGroups.hashCode()
            return result
        }

        override fun toString(): String {
            return "HotelContent(featuredHotels=$featuredHotels, hotelLocationGroups=$hotelLocationGroups)"
        }
    }
    /**
     * code, address and brandProduct are required. name, rating and image may be null.
     */
    data class FeaturedHotel(
        val code: String,
        val name: String?,
        val address: Address2,
        val brandProduct: BrandProduct,
        val rating: Rating2?,
        val image: Image2?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeaturedHotel) return false
            if (code != other.code) return false
            if (name != other.name) return false
            if (address != other.address) return false
            if (brandProduct != other.brandProduct) return false
            if (rating != other.rating) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            // The required code seeds the hash directly, without a null check, which its non-null
            // type allows.
            var result = code.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + address.hashCode()
            result = 31 * result + brandProduct.hashCode()
            result = 31 * result + (rating?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FeaturedHotel(code=$code, name=$name, address=$address, brandProduct=$brandProduct, rating=$rating, image=$image)"
        }
    }
    /**
     * All eight address parts may be null, so Address2 with every part null is a valid value whose
     * hash is 0.
     */
    data class Address2(
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val city: String?,
        val county: String?,
        val subdivision: String?,
        val postalCode: String?,
        val country: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Address2) return false
            if (line1 != other.line1) return false
            if (line2 != other.line2) return false
            if (line3 != other.line3) return false
            if (city != other.city) return false
            if (county != other.county) return false
            if (subdivision != other.subdivision) return false
            if (postalCode != other.postalCode) return false
            if (country != other.country) return false
            return true
        }

        override fun hashCode(): Int {
            var result = line1?.hashCode() ?: 0
            result = 31 * result + (line2?.hashCode() ?: 0)
            result = 31 * result + (line3?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (county?.hashCode() ?: 0)
            result = 31 * result + (subdivision?.hashCode() ?: 0)
            result = 31 * result + (postalCode?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output is labelled Address, not Address2.
            return "Address(line1=$line1, line2=$line2, line3=$line3, city=$city, county=$county, subdivision=$subdivision, postalCode=$postalCode, country=$country)"
        }
    }
    /**
     * brandCode and productCode are required. The two display names may be null.
     */
    data class BrandProduct(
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

        override fun hashCode(): Int {
            var result = brandCode.hashCode()
            result = 31 * result + (brandName?.hashCode() ?: 0)
            // The required productCode is hashed without a null check, unlike the optional names
            // on either side of it.
            result = 31 * result + productCode.hashCode()
            result = 31 * result + (productName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BrandProduct(brandCode=$brandCode, brandName=$brandName, productCode=$productCode, productName=$productName)"
        }
    }
    /**
     * value and maxValue are strings, while reviews and recommends are Int. They are compared as
     * stored, so "4.5" and "4.50" are different values.
     */
    data class Rating2(
        val value: String?,
        val maxValue: String?,
        val reviews: Int?,
        val source: String?,
        val recommends: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rating2) return false
            if (value != other.value) return false
            if (maxValue != other.maxValue) return false
            if (reviews != other.reviews) return false
            if (source != other.source) return false
            if (recommends != other.recommends) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + (maxValue?.hashCode() ?: 0)
            result = 31 * result + (reviews?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (recommends?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output is labelled Rating, not Rating2.
            return "Rating(value=$value, maxValue=$maxValue, reviews=$reviews, source=$source, recommends=$recommends)"
        }
    }
    /**
     * Every field is an optional String, and imageUrls holds one String rather than a list.
     */
    data class Image2(
        val name: String?,
        val caption: String?,
        val customCaption: String?,
        val seoAltText: String?,
        val imageUrls: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image2) return false
            if (name != other.name) return false
            if (caption != other.caption) return false
            if (customCaption != other.customCaption) return false
            if (seoAltText != other.seoAltText) return false
            if (imageUrls != other.imageUrls) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (caption?.hashCode() ?: 0)
            result = 31 * result + (customCaption?.hashCode() ?: 0)
            result = 31 * result + (seoAltText?.hashCode() ?: 0)
            result = 31 * result + (imageUrls?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output is labelled Image, not Image2.
            return "Image(name=$name, caption=$caption, customCaption=$customCaption, seoAltText=$seoAltText, imageUrls=$imageUrls)"
        }
    }
    /**
     * All four fields are required. cities is compared in order, so the same cities listed
     * differently make two groups unequal.
     */
    data class HotelLocationGroup(
        val countryCode: String,
        val stateCode: String,
        val stateName: String,
        val cities: List<City>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelLocationGroup) return false
            if (countryCode != other.countryCode) return false
            if (stateCode != other.stateCode) return false
            if (stateName != other.stateName) return false
            if (cities != other.cities) return false
            return true
        }

        override fun hashCode(): Int {
            // The three strings and the city list are folded in declaration order, and no step
            // needs a null fallback.
            var result = countryCode.hashCode()
            result = 31 * result + stateCode.hashCode()
            result = 31 * result + stateName.hashCode()
            result = 31 * result + cities.hashCode()
            return result
        }

        override fun toString(): String {
            return "HotelLocationGroup(countryCode=$countryCode, stateCode=$stateCode, stateName=$stateName, cities=$cities)"
        }
    }
    /**
     * Both fields are required. Its hotelCodes list is separate from Criteria.hotelCodes, and
     * nothing in this file checks that the two lists agree.
     */
    data class City(
        val cityName: String,
        val hotelCodes: List<String>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is City) return false
            if (cityName != other.cityName) return false
            if (hotelCodes != other.hotelCodes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cityName.hashCode()
            // Worked example: a City with an empty hotelCodes list hashes to
            // cityName.hashCode()·31 + 1, because an empty List hashes to 1.
            result = 31 * result + hotelCodes.hashCode()
            return result
        }

        override fun toString(): String {
            return "City(cityName=$cityName, hotelCodes=$hotelCodes)"
        }
    }
}
