/*
 * Describes a GraphQL query for hotels around a latitude and longitude within a radius, in the
 * form the Apollo client runs. The query object holds the three variables and supplies the query
 * text, a fixed operation id and a root field. It hands response parsing to GeoSearchAdapter and
 * variable writing to GeoSearchWriter. Responses decode into Data, a nullable list of nullable
 * entries that each pair a typename with the hotel detail fragment. Equality and hashing use all
 * three variables, so two searches with the same values match.
 */
package app.hotel.lowestrate

import app.hotel.detail.HotelDetailFields
import hotel.graphql.GeoSearchAdapter
import hotel.graphql.GeoSearchWriter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class SearchHotelsQuery : Query<SearchHotelsQuery.Data> {

    val latitude: Double

    val longitude: Double

    val radius: Int

    /**
     * All three values are required and fixed after construction, so equals and hashCode stay
     * stable for the object's lifetime.
     */
    constructor(latitude: Double, longitude: Double, radius: Int) {
        this.latitude = latitude
        this.longitude = longitude
        this.radius = radius
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The obj() wrapper lets GeoSearchAdapter read the field values while the wrapper handles the
     * enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = GeoSearchAdapter.obj()

    /**
     * A constant string that stays the same whatever the variables are, so every instance reports
     * the same operation.
     */
    override fun id(): String = "f1d80a89fe9411410d3c804534140429f242d442499505f476e7d1a9d9972cae"

    override fun document(): String = QUERY_DOCUMENT_NEW

    /**
     * This passes this instance and both flags through to GeoSearchWriter unchanged.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        GeoSearchWriter.writeGeoSearch(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchHotelsQuery) return false

        // Comparing with compareTo matches how Double.hashCode treats values: NaN equals NaN, but
        // -0.0 and 0.0 differ, because -0.0.compareTo(0.0) is -1.
        if (!latitude.compareTo(other.latitude).equals(0)) return false
        if (!longitude.compareTo(other.longitude).equals(0)) return false
        if (radius != other.radius) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier mix over the same three fields that equals checks, so equal
     * queries hash alike.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun name(): String = "SearchHotels"

    override fun toString() = "SearchHotelsQuery(latitude=$latitude, longitude=$longitude, radius=$radius)"

    companion object {
        /**
         * The query declares latitude and longitude as Float! and radius as Int!, all non-null.
         * Each result takes HotelDetailFields, whose details field nests HotelSummaryFields, so
         * both fragments must be in this text.
         */
        val QUERY_DOCUMENT_NEW: String
            get() = "query SearchHotels(\$latitude: Float!, \$longitude: Float!, \$radius: Int!) {" +
                " searchHotelsByGeoLocation(latitude: \$latitude, longitude: \$longitude, radius: \$radius) {" +
                " __typename " +
                "...HotelDetailFields " +
                "} " +
                "}  " +
                "fragment HotelSummaryFields on HotelSummary {" +
                " code" +
                " name" +
                " brandProduct {" +
                " brandCode" +
                " brandName" +
                " productCode" +
                " productName" +
                " }" +
                " address {" +
                " city" +
                " subdivision" +
                " country" +
                " }" +
                " geoLocation {" +
                " latitude" +
                " longitude" +
                " }" +
                " images {" +
                " imageMetadata {" +
                " urlPath" +
                " sizes" +
                " }" +
                " gallery {" +
                " name" +
                " caption" +
                " coverPhoto" +
                " }" +
                " }" +
                " rating {" +
                " reviews" +
                " value" +
                " maxValue" +
                " source" +
                " recommends" +
                " }" +
                " amenityGroups {" +
                " code" +
                " description" +
                " }" +
                " amenities {" +
                " code" +
                " description" +
                " displayIndex" +
                " }" +
                " awards" +
                " renovationType" +
                " participantDetails {" +
                " directBillParticipant" +
                " }" +
                " hotelType {" +
                " adultOnly" +
                " familyFriendly" +
                " }" +
                " status" +
                " }  " +
                "fragment HotelDetailFields on HotelDetail {" +
                " code" +
                " geoLocation {" +
                " latitude" +
                " longitude" +
                " }" +
                " distanceFromOrigin {" +
                " distance {" +
                " value" +
                " units" +
                " }" +
                " }" +
                " details {" +
                " __typename " +
                "...HotelSummaryFields " +
                "} " +
                "}"
    }

    /**
     * The outer list is null when the field is absent or null, and single entries may also be
     * null.
     */
    data class Data(
        val searchHotelsByGeoLocation: List<SearchHotelsQuery.SearchHotelsByGeoLocation?>?,
    ) : Query.Data {

        // The result list with null entries dropped.
        val searchHotelsByGeoLocationFilterNotNull: List<SearchHotelsQuery.SearchHotelsByGeoLocation>?
            get() {
                // A null list stays null and an empty list stays empty, so callers still must
                // handle null.
                return searchHotelsByGeoLocation?.filterNotNull()
            }
    }

    /**
     * The typename is kept next to the fragment data so the concrete type of each result stays
     * visible.
     */
    data class SearchHotelsByGeoLocation(
        val __typename: String,
        val hotelDetailFields: HotelDetailFields,
    )
}
