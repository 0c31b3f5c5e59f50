/*
 * Converts one entry of the geo-location hotel search result between JSON and
 * SearchHotelsByGeoLocation. The entry is a __typename string plus the fields
 * HotelDetailFieldsAdapter reads from the same JSON object. fromJson makes two passes over that
 * object: one for __typename, then one after a rewind for the fragment fields. toJson writes
 * __typename and then lets HotelDetailFieldsAdapter add its fields to the same object, which the
 * caller has already opened.
 */
package hotel.graphql

import app.hotel.detail.HotelDetailFieldsAdapter
import app.hotel.lowestrate.SearchHotelsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object GeoLocationAdapter : Adapter<SearchHotelsQuery.SearchHotelsByGeoLocation> {
    /**
     * A one-entry key list, so selectName returns 0 only for __typename.
     */
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchHotelsQuery.SearchHotelsByGeoLocation {
        var typename: String? = null
        // Keeps reading until selectName returns anything other than 0. If __typename appears
        // twice, the last value wins.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind only works on a buffered reader, which GeoSearchAdapter supplies by wrapping
        // this adapter in obj(true).
        val hotelDetailFields = HotelDetailFieldsAdapter.fromJson(reader, customScalarAdapters)

        // This check runs only after the fragment fields have been read. missingField throws, so
        // the return below always gets a non-null typename.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return SearchHotelsQuery.SearchHotelsByGeoLocation(__typename = typename, hotelDetailFields = hotelDetailFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchHotelsQuery.SearchHotelsByGeoLocation
    ) {
        // There is no beginObject here because the enclosing obj wrapper opens and closes the
        // object. The fragment fields are written into that object after __typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        HotelDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.hotelDetailFields)
    }
}
