/*
 * Converts GuestProfileDetails.Factor to and from JSON, and all four of its fields are required
 * strings. fromJson collects the values by their position in RESPONSE_NAMES and checks them only
 * after the loop. A response that lacks any field therefore fails instead of producing a partial
 * Factor. toJson writes the four keys in the same order.
 */
package adapters2

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StatusItemAdapter : Adapter<GuestProfileDetails.Factor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.Factor {
        // These locals are nullable only to record whether a key has been seen yet. The non-null
        // check happens after the loop.
        var id: String? = null
        var type: String? = null
        var data: String? = null
        var status: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)

                2 -> data = StringAdapter.fromJson(reader, customScalarAdapters)

                3 -> status = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Each required field throws when it was absent from the response.
        return GuestProfileDetails.Factor(
            id = id ?: missingField(reader, "id"),
            type = type ?: missingField(reader, "type"),
            data = data ?: missingField(reader, "data"),
            status = status ?: missingField(reader, "status"),
        )
    }

    /**
     * Writes each field as a plain string with no null handling, because fromJson only builds a
     * Factor once all four are present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.Factor) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("data")
        StringAdapter.toJson(writer, customScalarAdapters, value.data)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}


private val RESPONSE_NAMES = listOf(
    "id",
    "type",
    "data",
    "status",
)
