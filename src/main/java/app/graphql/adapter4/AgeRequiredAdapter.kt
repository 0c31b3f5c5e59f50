/*
 * Converts the ChildAge object, whose only field is a nullable ageRequired flag, between JSON and
 * its Kotlin class, with the reader and writer already inside the object.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.ChildAge
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeRequiredAdapter : Adapter<ChildAge> {
    private val RESPONSE_KEYS = listOf("ageRequired")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildAge {
        var ageRequired: Boolean? = null
        loop@ while (true) {
            // Only index 0 is stored; any other result from selectName ends the loop, so an absent
            // key gives null and a key seen twice keeps the later value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ChildAge(
            ageRequired = ageRequired
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildAge) {
        writer.name("ageRequired")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
    }
}
