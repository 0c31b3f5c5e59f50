/*
 * Reads and writes HotelRatePlanDetailsFields.BookingWindow as a JSON object with two optional
 * strings, startDate and duration. The strings pass through unchanged, with no date or duration
 * parsing.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StayPeriodAdapter : Adapter<HotelRatePlanDetailsFields.BookingWindow> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HotelRatePlanDetailsFields.BookingWindow {
        var __startDate: String? = null
        var __duration: String? = null
        // For example, {"startDate": "a"} gives startDate = "a" and duration = null. The loop ends
        // once selectName reports no further matching key.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> __duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelRatePlanDetailsFields.BookingWindow(
            startDate = __startDate,
            duration = __duration,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelRatePlanDetailsFields.BookingWindow,
    ) {
        // Keys are written under the same names the reader selects, so the output of toJson reads
        // back into the same two values.
        writer.name("startDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("duration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
    }

    private val RESPONSE_NAMES: List<String> = listOf("startDate", "duration")
}
