/*
 * Reads and writes the two-field occupancy object, LandeVoQuery.Value3. Both fields are nullable,
 * so fromJson has no required-field check and leaves a field null when its key is absent. toJson
 * writes both keys every time, as JSON null when a field is unset.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object OccupancyAdapter : Adapter<LandeVoQuery.Value3> {

    /**
     * The position in this list is the number selectName returns, so maxOccupancy is 0 and
     * extraBed is 1.
     */
    private val RESPONSE_NAMES = listOf(
        "maxOccupancy",
        "extraBed"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LandeVoQuery.Value3 {

        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null

        // If a key repeats in the response, the later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> maxOccupancy =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                1 -> extraBed =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return LandeVoQuery.Value3(
            maxOccupancy = maxOccupancy,
            extraBed = extraBed
        )
    }

    /**
     * Writes only name/value pairs and no braces, so the output is a valid object only inside an
     * open object, such as the one obj() adds.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LandeVoQuery.Value3
    ) {

        writer.name("maxOccupancy")
        NullableIntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.maxOccupancy
        )

        writer.name("extraBed")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.extraBed
        )
    }
}
