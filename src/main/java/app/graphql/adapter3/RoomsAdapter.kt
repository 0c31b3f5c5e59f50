/*
 * Converts the GetHotelAvailabilityLandeVo result between JSON and its Kotlin object. Both of its
 * fields are lists. rooms is read item by item through KeyValueAdapter, and landeVo through
 * KeyListValueAdapter. This adapter is therefore where each list element is handed to the entry
 * adapters in this package. toJson writes rooms and then landeVo using the same adapter chains, so
 * reading and writing share one shape.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomsAdapter : Adapter<RoomRateQuery.GetHotelAvailabilityLandeVo> {

    /**
     * selectName returns the index in this list, so 0 means rooms and 1 means landeVo. Keep the
     * when branches in the same order.
     */
    private val RESPONSE_FIELD_NAMES = listOf("rooms", "landeVo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRateQuery.GetHotelAvailabilityLandeVo {
        var rooms: List<RoomRateQuery.Room>? = null
        var landeVo: List<RoomRateQuery.RoomRate>? = null
        // Reading stops at the first selectName result other than 0 or 1, leaving any unread list
        // null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELD_NAMES)) {
                // The list wrapper has no nullable layer, so each item must be a Room object.
                0 -> rooms = KeyValueAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)
                1 -> landeVo = KeyListValueAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both lists are required, and an absent one fails through missingField.
        return RoomRateQuery.GetHotelAvailabilityLandeVo(
            rooms = rooms ?: missingField(reader, "rooms"),
            landeVo = landeVo ?: missingField(reader, "landeVo")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateQuery.GetHotelAvailabilityLandeVo
    ) {
        writer.name("rooms")
        // Writes each Room in list order; the list itself is required, so there is no null case.
        KeyValueAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.rooms)

        writer.name("landeVo")
        KeyListValueAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.landeVo)
    }

}
