package app.hotels

import app.hotel.adapter.GeoInputAdapter
import app.hotel.adapter.SearchHotelsDataAdapter
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelImages
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Apollo query that asks for hotels around a point within a radius. Its three constructor values
 * are the operation's only variables, and they map one-to-one onto $latitude, $longitude and
 * $radius in queryText.
 */
data class FenvoFenQuery(val latitude: Double, val longitude: Double, val radius: Int) : Query<FenvoFenQuery.Data>
{

    /**
     * Describes the root of the response as a field named "data" of object type "Query".
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data>
    {
        // Parsing is delegated to SearchHotelsDataAdapter, wrapped by obj() so that it is used as
        // an object adapter.
        return SearchHotelsDataAdapter.obj()
    }

    override fun id(): String
    {
        // A fixed identifier. It is not derived from document(), so editing queryText leaves this
        // value unchanged.
        return "8a42866278e69f0fa55e98b20539fb413013539ae03bf5df18458282bd2c2f33"
    }

    override fun document(): String
    {
        return queryText
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    )
    {
        // Passes this query to GeoInputAdapter, which writes the variable values.
        // withDefaultValues is forwarded unchanged.
        GeoInputAdapter.writeGeoInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String
    {
        return "FenvoFen"
    }

    /**
     * Both the list and each of its entries may be null, so callers must check at both levels.
     */
    data class Data(val searchHotelsByGeoLocation: List<SearchHotelsByGeoLocation?>?) : Query.Data
    {
        // Copy of the search results, or null when the server returned none.
        fun copySearchHotels(): List<SearchHotelsByGeoLocation?>?
        {
            // toList builds a new list, so changes to the returned list do not affect this Data.
            // The elements are the same objects.
            return searchHotelsByGeoLocation?.toList()
        }
    }

    /**
     * Pairs __typename with the AddressFields fragment, matching the "address { __typename
     * ...AddressFields }" selection.
     */
    data class Address2(val __typename: String, val addressFields: AddressFields)
    data class BrandProduct(val brandCode: String, val productCode: String)
    /**
     * Mirrors the details selection. hotelImages is non-null and is filled from the ...HotelImages
     * fragment spread.
     */
    data class Details(
        val __typename: String,
        val code: String,
        val name: String,
        val address: Address2?,
        val geoLocation: GeoLocation2?,
        val distanceFromOrigin: DistanceFromOrigin?,
        val brandProduct: BrandProduct?,
        val rating: Rating2?,
        val renovationType: String?,
        val hotelImages: HotelImages
    )

    data class Distance(val value: Double?, val units: String?)
    data class DistanceFromOrigin(val distance: Distance?)
    data class GeoLocation2(val latitude: Double?, val longitude: Double?)
    /**
     * value and maxValue are typed as strings, not numbers.
     */
    data class Rating2(val value: String?, val maxValue: String?, val reviews: Int?, val source: String?, val recommends: Int?)
    data class SearchHotelsByGeoLocation(val details: Details?)
    companion object QueryHolder
    {
        // Rebuilt on each access. ${'$'} yields a literal dollar sign, because a bare $ would
        // start a Kotlin string template. HotelImages spreads HotelGalleryContentFields, which
        // spreads HotelImageFields, so all four fragments must stay in the text.
        val queryText: String
            get() = "query FenvoFen(${'$'}latitude: Float!, ${'$'}longitude: Float!, ${'$'}radius: Int!) { searchHotelsByGeoLocation(latitude: ${'$'}latitude, longitude: ${'$'}longitude, radius: ${'$'}radius) { details { __typename code name address { __typename ...AddressFields } geoLocation { latitude longitude } distanceFromOrigin { distance { value units } } brandProduct { brandCode productCode } rating { value maxValue reviews source recommends } renovationType ...HotelImages } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
