/*
 * Converts a room's features object of three nullable flags, accessible, smoking and suite, to and
 * from Features. Each key is optional and may appear in any order.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.Features
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomFeaturesAdapter: Adapter<Features> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Features {
        // Each flag stays null when its key is absent or null. For example, {"smoking": false}
        // yields accessible = null, smoking = false and suite = null.
        var accessible: Boolean? = null
        var smoking: Boolean? = null
        var suite: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> smoking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> suite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Features(
            accessible = accessible,
            smoking = smoking,
            suite = suite
        )
    }

    /**
     * All three keys are written every time in a fixed order, so absent inputs come back as
     * explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Features) {
        writer.name("accessible")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.accessible)
        writer.name("smoking")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smoking)
        writer.name("suite")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.suite)
    }

    private val RESPONSE_NAMES = listOf("accessible", "smoking", "suite")
}
