package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Root data adapter. The response key getHotelAvailabilityLandeVo is stored as
 * hotelAvailability, so the Kotlin name differs from the JSON key.
 */
object LandeVoQueryDataAdapter : Adapter<RoomRateQuery.Data> {


    private val RESPONSE_NAMES = listOf("getHotelAvailabilityLandeVo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateQuery.Data {
        var hotelAvailability: RoomRateQuery.GetHotelAvailabilityLandeVo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The field is optional. If the response leaves it out, Data holds null.
                0 -> hotelAvailability = RoomsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RoomRateQuery.Data(getHotelAvailabilityLandeVo = hotelAvailability)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateQuery.Data) {
        // Writes under the response key rather than the property name, so fromJson() can read the output
        // back.
        writer.name("getHotelAvailabilityLandeVo")
        RoomsAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.getHotelAvailabilityLandeVo
        )
    }
}
