/*
 * Converts the childAge object of the hotel query to and from FetchHotelQuery.ChildAge, which
 * carries one nullable ageRequired boolean.
 */
package app.graphql.adapter3

import app.hotel.roomrate.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeRequiredAdapter : Adapter<FetchHotelQuery.ChildAge> {
    private val RESPONSE_NAMES = listOf("ageRequired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.ChildAge {
        var ageRequired: Boolean? = null

        // Any index other than 0 ends the loop, so a response lacking ageRequired still yields a
        // ChildAge, with the field null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FetchHotelQuery.ChildAge(
            ageRequired = ageRequired,
        )
    }
    /**
     * A null ageRequired is written as an explicit JSON null, so the key is always present in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.ChildAge) {
        writer.name("ageRequired")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
    }
}
