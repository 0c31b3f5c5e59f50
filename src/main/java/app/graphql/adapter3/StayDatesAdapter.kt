/*
 * Converts the booking window object of LandeVoQuery: a start date and a duration, both kept as
 * raw nullable strings with no date parsing here.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StayDatesAdapter : Adapter<LandeVoQuery.BookingWindow> {
    private val RESPONSE_NAMES = listOf("startDate", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.BookingWindow {
        var startDate: String? = null
        var duration: String? = null

        // Fields may arrive in either order; each match assigns its variable, and the loop ends on
        // any index other than 0 or 1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LandeVoQuery.BookingWindow(
            startDate = startDate,
            duration = duration,
        )
    }
    /**
     * Writes startDate and then duration, each as JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.BookingWindow) {
        writer.name("startDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("duration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
}
