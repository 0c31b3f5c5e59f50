/*
 * Maps one key/value entry of the statement's hotels list, reading the string key and handing the
 * value object to HotelAdapter. PointsStatementAdapter uses it as the element adapter of that
 * list, and both fields must be present or reading fails.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Hotel
import app.loyalty.activity.GetDorraNorStatementQuery.Value
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueEntryAdapter : Adapter<Hotel> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "value")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Hotel {
        var key: String? = null
        var value: Value? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = HotelAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (key == null) missingField(reader,"key")
        if (value == null) missingField(reader,"value")
        return Hotel(key, value)
    }

    /**
     * toJson writes key before value, and HotelAdapter.obj() opens and closes the nested value
     * object, so this adapter writes only the two names into the object its caller opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Hotel) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters,value.key)
        writer.name("value")
        HotelAdapter.obj().toJson(writer, customScalarAdapters,(value.value))
    }
}
