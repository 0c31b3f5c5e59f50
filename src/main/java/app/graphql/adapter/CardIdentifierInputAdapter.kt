package app.graphql.adapter

import booking.request.PhoneRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only adapter for PhoneRequest. fromJson always throws IllegalStateException.
 */
object CardIdentifierInputAdapter : Adapter<PhoneRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PhoneRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PhoneRequest,
    ) {
        // Both number and type are always written, in that order.
        writer.A0("number")
        Adapters.a.toJson(writer, customScalarAdapters, value.number)
        writer.A0("type")
        Adapters.a.toJson(writer, customScalarAdapters, value.type)
    }
}
