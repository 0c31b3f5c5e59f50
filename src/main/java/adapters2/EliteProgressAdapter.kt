/*
 * Reads and writes progress toward a next elite level as GuestProfileDetails.NextLevelInfo: a
 * level name of type EliteLevelName, four Int counters and a Double percentage. fromJson matches
 * each name against FIELD_NAMES, stores the value into a local, and builds the result when the
 * object has no more names. toJson emits the same six names in the same order. Every field is
 * optional on both sides.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import app.graphql.adapter.PreferenceChoiceAdapter
import booking.request.EliteLevelName
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.NextLevelInfo (variables: 6)
object EliteProgressAdapter : Adapter<GuestProfileDetails.NextLevelInfo> {

    /**
     * Each name's index is the branch number used in fromJson, so the list and the branches must
     * be changed together.
     */
    private val FIELD_NAMES = listOf(
        "name",
        "requiredNights",
        "nightsRemaining",
        "requiredPoints",
        "pointsRemaining",
        "progressPercentage"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.NextLevelInfo {
        // All six locals start null. A body such as {"requiredNights": 10, "nightsRemaining": 4}
        // gives requiredNights 10, nightsRemaining 4 and null elsewhere, with no check that the
        // remaining count is below the required one.
        var name: EliteLevelName? = null
    var requiredNights: Int? = null
    var nightsRemaining: Int? = null
    var requiredPoints: Int? = null
    var pointsRemaining: Int? = null
    var progressPercentage: Double? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() returns null for a JSON null and otherwise hands the value to
                // PreferenceChoiceAdapter, which produces the EliteLevelName.
                0 -> name = PreferenceChoiceAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> requiredNights = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> nightsRemaining = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> requiredPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> pointsRemaining = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // progressPercentage is kept exactly as the body sends it; it is not derived here
                // from the night or point counters.
                5 -> progressPercentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.NextLevelInfo(name, requiredNights, nightsRemaining, requiredPoints, pointsRemaining, progressPercentage)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.NextLevelInfo
    ) {
        writer.name("name")
        // The same nullable wrapper writes JSON null when the name is null, so the output always
        // carries all six keys.
        PreferenceChoiceAdapter.nullable().toJson(writer, customScalarAdapters, value.name)
        writer.name("requiredNights")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.requiredNights)
        writer.name("nightsRemaining")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.nightsRemaining)
        writer.name("requiredPoints")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.requiredPoints)
        writer.name("pointsRemaining")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsRemaining)
        writer.name("progressPercentage")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
    }
}
