/*
 * Converts the elite level object between JSON and GuestProfileDetails.UserEliteLevel for the
 * Apollo client. It hands currentLevel to PreferenceChoiceAdapter and nextLevelInfo to
 * EliteProgressAdapter, each wrapped with nullable() so null passes through. Reading fills local
 * variables and builds the result at the end, while writing emits the same two names in the same
 * order.
 */
package adapters2

import app.graphql.adapter.PreferenceChoiceAdapter
import booking.request.EliteLevelName
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LevelInfoAdapter : Adapter<GuestProfileDetails.UserEliteLevel> {

    /**
     * selectName returns a position in this list, so index 0 must stay currentLevel and index 1
     * nextLevelInfo to match the when branches in fromJson.
     */
    private val levelFieldNames = listOf("currentLevel", "nextLevelInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.UserEliteLevel {
        var currentLevel: EliteLevelName? = null
        var nextLevelInfo: GuestProfileDetails.NextLevelInfo? = null

        // Any selectName result other than 0 or 1 ends the loop. A field never read keeps its null
        // default, so an object with neither field yields a UserEliteLevel with both values null.
        while (true) {
            when (reader.selectName(levelFieldNames)) {
                0 -> currentLevel = PreferenceChoiceAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> nextLevelInfo = EliteProgressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.UserEliteLevel(
            currentLevel = currentLevel,
            nextLevelInfo = nextLevelInfo
        )
    }

    /**
     * Only the name/value pairs are written here, and the caller opens and closes the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.UserEliteLevel) {
        writer.name("currentLevel")
        PreferenceChoiceAdapter.nullable().toJson(writer, customScalarAdapters, value.currentLevel)
        writer.name("nextLevelInfo")
        EliteProgressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.nextLevelInfo)
    }
}
