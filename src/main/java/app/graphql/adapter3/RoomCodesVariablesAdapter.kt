/*
 * Writes the two variables of RoomInfoQuery, hotelCode and roomCodes, each as a JSON array of
 * strings. Both are always written, and the adapters used take no null list and no null element.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object RoomCodesVariablesAdapter {

    fun writeRoomCodesVariables(
        writer: JsonWriter,
        value: RoomInfoQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("hotelCode")
        StringAdapter.list()
            .toJson(writer, customScalarAdapters, value.hotelCode)

        writer.name("roomCodes")
        StringAdapter.list()
            .toJson(writer, customScalarAdapters, value.roomCodes)
    }
}
