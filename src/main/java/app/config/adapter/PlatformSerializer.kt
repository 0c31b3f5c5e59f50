package app.config.adapter

import app.content.queries.ConfigsQuery
import app.graphql.adapter.TypeChoiceAdapter
import qx.CustomScalarAdapters
import qx.Adapters
import qx.Optional
import ux.JsonWriter

object PlatformSerializer {
    fun writeFields(writer: JsonWriter, value: ConfigsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // "platform" is always written. "version" is written only when present, so an absent
        // version is left out rather than sent as null.
        writer.name("platform")
        TypeChoiceAdapter.toJson(writer, customScalarAdapters, value.platform)
        if (value.version is Optional.Present) {
        writer.name("version")
        Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.version)
    }
    }
}
