/*
 * Converts LoyaltyOptionCode enum values to and from their raw GraphQL strings.
 */
package app.graphql.adapter

import booking.request.LoyaltyOptionCode
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StatusChoiceAdapter : Adapter<LoyaltyOptionCode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyOptionCode {
        // The next token must be a non-null string, which is passed to safeValueOf to pick the
        // enum value.
        return LoyaltyOptionCode.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyOptionCode,
    ) {
        // Writes rawValue as a bare JSON string value, without a field name.
        writer.value(value.rawValue)
    }

}
