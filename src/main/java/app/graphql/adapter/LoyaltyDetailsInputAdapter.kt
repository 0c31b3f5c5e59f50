package app.graphql.adapter

import booking.request.LoyaltyDetailsRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only. Reading always throws IllegalStateException.
 */
object LoyaltyDetailsInputAdapter : Adapter<LoyaltyDetailsRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyDetailsRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyDetailsRequest,
    ) {
        // accountNumber is always written. Only programCode is skipped when not Present, so the
        // output has one or two fields.
        writer.A0("accountNumber")
        Adapters.a.toJson(writer, customScalarAdapters, value.accountNumber)
        if (value.programCode is Optional.Present) {
            writer.A0("programCode")
            val adapter = Adapters.e(Adapters.i)
            adapter.toJson(writer, customScalarAdapters, value.programCode)
        }
    }
}
