package app.graphql.adapter

import booking.request.ClickRefInput
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only. fromJson always throws IllegalStateException.
 */
object ClickRefInputAdapter : Adapter<ClickRefInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClickRefInput {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClickRefInput,
    ) {
        // The field name is the lowercase "clickref", and it is written on every call.
        writer.A0("clickref")
        Adapters.a.toJson(writer, customScalarAdapters, value.clickref)
    }
}
