package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import api.Adapters
import api.CustomScalarAdapters
import api.Optional
import json.JsonWriter2

/**
 * Writes the GetLandeVoQuery variables as named fields in a fixed order. Every field except
 * clientFileId is always written.
 */
object RateQueryVariablesSerializer {
    fun write(writer: JsonWriter2, value: GetLandeVoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
        writer.name("checkInDate")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("rooms")
        Adapters.RoomListAdapter.toJson(writer, customScalarAdapters, value.rooms)
        writer.name("currencyCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("ratePlanCodes")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.ratePlanCodes)
        // clientFileId is only written when a value is present
        val clientFileId = value.clientFileId
        if (clientFileId is Optional.Present) {
            writer.name("clientFileId")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, clientFileId)
        }
        writer.name("roomCodes")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.roomCodes)
    }
}
