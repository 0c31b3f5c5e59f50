/*
 * Builds HotelAmenityFields.OperatingDaysAndHour from an object that carries a required __typename
 * alongside the fields DayHoursAdapter reads. fromJson scans the object twice: once for
 * __typename, then again after rewind for the fragment fields. toJson writes __typename and lets
 * DayHoursAdapter append its pairs to the same object.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelAmenityFields.OperatingDaysAndHour
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads __typename, rewinds the reader and then reads the fragment fields from the same object.
 */
object TypenameFragmentAdapter : Adapter<OperatingDaysAndHour> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OperatingDaysAndHour {
        var typename: String? = null
        // The loop runs while the next selected name is __typename. A repeated __typename keeps
        // the last value, and the first other result stops the scan.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The reader must support rewind. Without it, DayHoursAdapter would start where the scan
        // stopped and miss any fields already passed.
        reader.rewind()
        val operatingDaysAndHoursFields = DayHoursAdapter.fromJson(reader, customScalarAdapters)
        // The missingField fallback runs only when no __typename was read.
        return OperatingDaysAndHour(
            typename ?: missingField(reader, "__typename"),
            operatingDaysAndHoursFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OperatingDaysAndHour
    ) {
        // No object brackets are written here, so __typename and the fragment pairs share the
        // caller's object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DayHoursAdapter.toJson(writer, customScalarAdapters, value.operatingDaysAndHoursFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
