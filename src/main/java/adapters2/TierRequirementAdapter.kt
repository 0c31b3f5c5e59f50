/*
 * Converts one GuestProfileDetails.EliteLevel to and from JSON: an optional EliteLevelName plus
 * optional minimum-nights and minimum-points counts. fromJson accepts the keys in any order, using
 * their RESPONSE_NAMES position. toJson writes them back in the order of that list.
 * EliteLevelsAdapter uses this adapter for each entry of eliteLevels, wrapped as a nullable object
 * inside a list.
 */
package adapters2

import booking.request.EliteLevelName
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.adapter.PreferenceChoiceAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TierRequirementAdapter : Adapter<GuestProfileDetails.EliteLevel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.EliteLevel {
        // All three start null. An entry such as {"minimumNightsRequired": 10} gives a level with
        // no name, 10 nights and null points.
        var name: EliteLevelName? = null
        var minimumNightsRequired: Int? = null
        var minimumPointsRequired: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // name is read and written through PreferenceChoiceAdapter.nullable(), so the read and
                // write sides share one conversion.
                0 -> name = PreferenceChoiceAdapter.nullable().fromJson(reader, customScalarAdapters)

                // NullableIntAdapter accepts a JSON null here and leaves the count null instead of
                // failing.
                1 -> minimumNightsRequired = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                2 -> minimumPointsRequired = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GuestProfileDetails.EliteLevel(
            name = name,
            minimumNightsRequired = minimumNightsRequired,
            minimumPointsRequired = minimumPointsRequired,
        )
    }

    /**
     * A null name or a null count is written as JSON null, so all three keys are always present in
     * the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.EliteLevel) {
        writer.name("name")
        PreferenceChoiceAdapter.nullable().toJson(writer, customScalarAdapters, value.name)
        writer.name("minimumNightsRequired")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumNightsRequired)
        writer.name("minimumPointsRequired")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumPointsRequired)
    }
}

/**
 * Order must match the branch indices in fromJson: name is 0, minimumNightsRequired is 1,
 * minimumPointsRequired is 2.
 */
private val RESPONSE_NAMES = listOf(
    "name",
    "minimumNightsRequired",
    "minimumPointsRequired",
)
