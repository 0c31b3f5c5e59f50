/*
 * Describes one GraphQL query for the Apollo runtime that asks for a single hotel's name, address,
 * brand and product codes and map coordinates, given its hotel code. The Query overrides give
 * Apollo the operation name, a fixed id and the document text from the companion object. They hand
 * variable writing to HotelVariablesWriter and response parsing to HotelSummaryAdapter. Parsed
 * results land in Data, a list of FetchHotelSummary records that nest Address2, BrandProduct and
 * GeoLocation2.
 */
package app.hotel.availability

import adapters.HotelSummaryAdapter
import adapters.HotelVariablesWriter
import app.hotel.graphql.AddressFields
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

data class GetFullscreenMapDetailsQuery(
    val hotelCode: String
) : Query<GetFullscreenMapDetailsQuery.Data> {
    override fun name(): String = "GetFullscreenMapDetails"

    /**
     * A fixed constant identifying this operation, returned as it stands; it must change whenever
     * the document text changes.
     */
    override fun id(): String = "8091d4370b392cf75580303b9471e5b4dd51321974c91546672774fd12374047"

    override fun document(): String = QueryDocument.getQuery()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        HotelVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Builds a fresh root field named data with object type Query on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = HotelSummaryAdapter.obj()

    data class Address2(
        val __typename: String,
        val addressFields: AddressFields
    )

    data class BrandProduct(
        val brandCode: String,
        val productCode: String
    )

    data class Data(
        private val fetchHotelSummary: List<FetchHotelSummary>?
    ) : Query.Data {
        fun getFetchHotelSummary(): List<FetchHotelSummary>? {
            // toList copies the list, so callers get a list apart from the one held here; a null
            // list stays null.
            return fetchHotelSummary?.toList()
        }

        // Returns the held list itself, with no copy, and passes null through.
        fun getFetchHotelSummaryNullable(): List<FetchHotelSummary>? = fetchHotelSummary
    }

    data class FetchHotelSummary(
        val name: String,
        val address: Address2?,
        val brandProduct: BrandProduct?,
        val geoLocation: GeoLocation2?
    )

    /**
     * Both coordinates may be null even when geoLocation is present, so a map must check each
     * before placing a pin.
     */
    data class GeoLocation2(
        val latitude: Double?,
        val longitude: Double?
    )

    companion object QueryDocument {
        fun getQuery(): String {
            // The single non-null hotelCode is wrapped in a one-element hotelIds list, and the
            // AddressFields fragment definition is added after the query because address spreads
            // it.
            return "query GetFullscreenMapDetails(\$hotelCode: String!) { fetchHotelSummary(hotelIds: [\$hotelCode]) { name address { __typename ...AddressFields } brandProduct { brandCode productCode } geoLocation { latitude longitude } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }"
        }
    }
}
