/*
 * Converts GuestProfileDetails.AllEliteLevels, which wraps one optional list of elite levels, to
 * and from JSON. Each element is handled by TierRequirementAdapter wrapped as an object. Both the
 * list and each of its elements may be null.
 */
package adapters2

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object EliteLevelsAdapter : Adapter<GuestProfileDetails.AllEliteLevels> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.AllEliteLevels {
        // Stays null when the eliteLevels key is absent or is a JSON null. An array such as [null,
        // {...}] gives a two-item list whose first item is null.
        var eliteLevels: List<GuestProfileDetails.EliteLevel?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The same TierRequirementAdapter chain is used in toJson, so a change here must be
                // mirrored there.
                0 -> eliteLevels = TierRequirementAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        return GuestProfileDetails.AllEliteLevels(
            eliteLevels = eliteLevels,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.AllEliteLevels) {
        writer.name("eliteLevels")
        TierRequirementAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.eliteLevels)
    }
}

private val RESPONSE_NAMES = listOf(
    "eliteLevels"
)
