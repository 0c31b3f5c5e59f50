/*
 * Maps one operating-hours entry between JSON and an OperatingDaysAndHour value made of three
 * nullable strings and two nullable booleans. fromJson collects the members into locals by the
 * index selectName returns, then builds the value once the loop ends. toJson writes all five names
 * back in list order and writes JSON null for any unset value.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL adapter for [GetHotelQuery.OperatingDaysAndHour].
 *
 * Reads fields until [JsonReader.selectName] no longer matches one of
 * `dayOfWeek`, `openHour`, `closeHour`, `closedFullDay`, `openFullDay`.
 */
object OperatingHoursAdapter : Adapter<GetHotelQuery.OperatingDaysAndHour> {
    /**
     * The when branches in fromJson key on these positions: entries 0 to 2 are read as strings and
     * entries 3 and 4 as booleans, so moving an entry breaks that pairing.
     */
    private val FIELD_NAMES = listOf("dayOfWeek", "openHour", "closeHour", "closedFullDay", "openFullDay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.OperatingDaysAndHour {
        var dayOfWeek: String? = null
        var openHour: String? = null
        var closeHour: String? = null
        var closedFullDay: Boolean? = null
        var openFullDay: Boolean? = null
        while (true) {
            // Each match reads exactly one value with the adapter for its type. A member that
            // never appears keeps its null, a repeated member keeps the last value read, and any
            // index outside 0 to 4 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> dayOfWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> openHour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> closeHour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> closedFullDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> openFullDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.OperatingDaysAndHour(
            dayOfWeek = dayOfWeek,
            openHour = openHour,
            closeHour = closeHour,
            closedFullDay = closedFullDay,
            openFullDay = openFullDay
        )
    }

    /**
     * Writes only name and value pairs and never begins or ends an object, so the caller must
     * already have opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.OperatingDaysAndHour) {
        writer.name("dayOfWeek")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
        writer.name("openHour")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.openHour)
        writer.name("closeHour")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.closeHour)
        writer.name("closedFullDay")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.closedFullDay)
        writer.name("openFullDay")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openFullDay)
    }
}
