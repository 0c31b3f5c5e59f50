/*
 * Converts a child-stay object between JSON and HotelRatePlanDetailsFields.ChildStay by reading
 * and writing two keys. Both values use nullable adapters and nothing is checked afterwards, so a
 * missing or null key yields null instead of an error.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChildStayPolicyAdapter : Adapter<HotelRatePlanDetailsFields.ChildStay> {
    private val RESPONSE_FIELDS = listOf(
    "childStayFree",
    "childStayFreeAge",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelRatePlanDetailsFields.ChildStay {
        var childStayFree: Boolean? = null
        var childStayFreeAge: Int? = null
        // Loops while selectName returns 0 or 1, and any other result ends the loop. A key that
        // appears twice keeps its last value.
        while(true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> childStayFree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> childStayFreeAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return HotelRatePlanDetailsFields.ChildStay(
            childStayFree = childStayFree,
            childStayFreeAge = childStayFreeAge,
        )
    }

    /**
     * Writes both keys even when their values are null, so the output always holds two names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelRatePlanDetailsFields.ChildStay) {
        writer.name("childStayFree")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.childStayFree)
        writer.name("childStayFreeAge")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.childStayFreeAge)
    }
}
