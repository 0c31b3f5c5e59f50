/*
 * Serialises the GetLandeVoQuery variables to JSON. write is given a writer already inside the
 * variables object and only appends each name and value, writing no braces itself. Scalars go
 * through StringAdapter or IntAdapter, and the two code lists go through StringAdapter.list().
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the GetLandeVoQuery variables as named fields in a fixed order. Every field except
 * clientFileId is always written.
 */
object RateQueryVariablesSerializer {
    fun write(writer: JsonWriter, value: GetLandeVoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        // list() writes a JSON array with elements in list order, so an empty ratePlanCodes list
        // still produces the name followed by an empty array.
        writer.name("ratePlanCodes")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.ratePlanCodes)
        // clientFileId is only written when a value is present
        val clientFileId = value.clientFileId
        // Optional.Absent skips both the name and the value, so the server sees no clientFileId at
        // all rather than a null.
        if (clientFileId is Optional.Present) {
            writer.name("clientFileId")
            StringAdapter.optional().toJson(writer, customScalarAdapters, clientFileId)
        }
        writer.name("roomCodes")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.roomCodes)
    }
}
