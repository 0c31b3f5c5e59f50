/*
 * Writes the variables of RoomQueueQuery as name and value pairs into a writer already inside the
 * variables object. Six values are written on every call, while five are wrapped in Optional and
 * checked one by one; the keys come out in the order of the code.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

object RoomAvailabilityVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: RoomQueueQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
        writer.name("roomCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        // Optional variables are only written when a value is present
        if (value.clientFileId is Optional.Present) {
            writer.name("clientFileId")
            // present() unwraps the Present value before StringAdapter writes it, so the string
            // inside must be non-null.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.clientFileId)
        }
        writer.name("adults")
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)
        if (value.minors is Optional.Present) {
            writer.name("minors")
            // minors is a non-null Int once present; for Absent the key is left out rather than
            // written as null.
            IntAdapter.present().toJson(writer, customScalarAdapters, value.minors)
        }
        if (value.ageOfMinors is Optional.Present) {
            writer.name("ageOfMinors")
            // For the list variables, Present(null) writes a JSON null while Absent writes
            // nothing; each ageOfMinors entry must be a non-null Int.
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ageOfMinors)
        }
        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)
        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            // Unlike ageOfMinors, each rate plan category or code may itself be null inside the
            // list.
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }
    }
}
