/*
 * Converts a room category object with code and description strings to and from Category, reading
 * the fields in any order and writing them in a fixed order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.graphql.HotelRoomFields.Category

internal object CodeDescriptionAdapter2 : Adapter<Category> {
    /**
     * selectName returns a position in this list, so the when branches below must keep this order.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
        var code: String? = null
        var description: String? = null
        while (true) {
            // An absent field stays null, and the loop ends on the first result that is not a
            // listed index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Category(code, description)
    }

    /**
     * Writes name/value pairs only; the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
