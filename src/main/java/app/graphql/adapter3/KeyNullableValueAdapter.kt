/*
 * Converts a Value1, one item of a RoomRate's value list, between JSON and its Kotlin object.
 * fromJson reads key with StringAdapter and value through MemberRatesAdapter as a nullable object,
 * then builds the result once the field loop ends. toJson writes key and then value with the same
 * adapters. key is required and fails through missingField, while value may be null.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyNullableValueAdapter : Adapter<RoomRateQuery.Value1> {

    private val ENTRY_FIELD_NAMES = listOf("key", "value")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRateQuery.Value1 {
        var key: String? = null
        // Stays null both when the field is absent and when it holds JSON null, so the two cases
        // look the same after reading.
        var value: RoomRateQuery.Value2? = null
        while (true) {
            when (reader.selectName(ENTRY_FIELD_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = MemberRatesAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RoomRateQuery.Value1(
            key = key ?: missingField(reader, "key"),
            value = value
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateQuery.Value1
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        MemberRatesAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.value)
    }

}
