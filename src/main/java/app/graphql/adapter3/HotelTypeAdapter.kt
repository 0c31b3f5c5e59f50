/*
 * Builds each hotel summary from two optional nested objects, delegating hotelType to
 * AdultOnlyAdapter and childAge to AgeRequiredAdapter. Each is wrapped in obj() for the object
 * braces and in nullable() to accept a JSON null.
 */
package app.graphql.adapter3

import app.hotel.roomrate.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelTypeAdapter : Adapter<FetchHotelQuery.FetchHotelSummary> {
    private val RESPONSE_NAMES = listOf("hotelType", "childAge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.FetchHotelSummary {
        var hotelType: FetchHotelQuery.HotelType? = null
        var childAge: FetchHotelQuery.ChildAge? = null

        loop@ while (true) {
            // The branch numbers follow the order of RESPONSE_NAMES, so reordering that list means
            // swapping these branches too.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hotelType = AdultOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> childAge = AgeRequiredAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FetchHotelQuery.FetchHotelSummary(
            hotelType = hotelType,
            childAge = childAge,
        )
    }
    /**
     * Both keys are always emitted, with null written for a missing nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.FetchHotelSummary) {
        writer.name("hotelType")
        AdultOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
        writer.name("childAge")
        AgeRequiredAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
    }
}
