/*
 * Converts a room-rate entry between JSON and GetLandeVoQuery.RoomRateEntry: a required string key
 * and an optional nested rate-plan object handled by RatePlanAdapter. It reads and writes only the
 * fields and never opens or closes the enclosing object, so a caller must wrap it, for example
 * with obj().
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter2 : Adapter<GetLandeVoQuery.RoomRateEntry> {
    private val KEYS = listOf("key", "value")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetLandeVoQuery.RoomRateEntry {
        var key: String? = null
        var value: GetLandeVoQuery.RoomRateValue? = null

        while (true) {
            // selectName returns 0 for key and 1 for value by their position in KEYS, and any
            // other result ends the loop, so the two fields may appear in either order.
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so the non-null assertion below only runs once a key was read; an
        // absent value is allowed and stays null.
        if (key == null) missingField(reader, "key")

        return GetLandeVoQuery.RoomRateEntry(key!!, value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.RoomRateEntry) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
    }
}
