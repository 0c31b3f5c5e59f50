/*
 * Converts OnlineAccountStatus2 enum values to and from their raw GraphQL strings. Unlike the
 * input adapters, it works in both directions.
 */
package app.graphql.adapter

import booking.request.OnlineAccountStatus2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ModeChoiceAdapter : Adapter<OnlineAccountStatus2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnlineAccountStatus2 {
        // A null string fails the !! with NullPointerException before safeValueOf runs.
        return OnlineAccountStatus2.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnlineAccountStatus2) {
        // Writes the enum's rawValue string, which is the same form that fromJson passes to
        // safeValueOf.
        writer.value(value.rawValue)
    }
}
