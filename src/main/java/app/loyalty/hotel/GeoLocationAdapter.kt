/*
 * Reads and writes a latitude and longitude pair as nullable doubles. fromJson fills whichever
 * keys are present and builds the GeoLocation2 once no more match. toJson writes both keys in list
 * order. HotelAdapter uses this adapter through obj().
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.GeoLocation2
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoLocationAdapter : Adapter<GeoLocation2> {
    private val RESPONSE_NAMES = listOf(
        "latitude",
        "longitude"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoLocation2 {
        var latitude: Double? = null
        var longitude: Double? = null
        // Either coordinate may be missing on its own. {"latitude":1.5} gives latitude 1.5 and
        // longitude null. No range check is applied to either value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    return GeoLocation2(
                        latitude = latitude,
                        longitude = longitude,
                    )
                }
            }
        }
    }

    /**
     * Both keys are written every time, so a missing coordinate comes back as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeoLocation2) {
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
