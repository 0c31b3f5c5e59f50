package app.graphql.adapter

import booking.request.EliteLevelName
import qx.Adapter
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object PreferenceChoiceAdapter : Adapter<EliteLevelName> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EliteLevelName {
        // A null from nextString() fails the !! with NullPointerException before fromRawValue is
        // reached.
        return EliteLevelName.fromRawValue(
            reader.nextString()!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EliteLevelName,
    ) {
        // Writes rawValue. fromJson reads a string and hands it to fromRawValue.
        writer.Q0(value.rawValue)
    }
}
