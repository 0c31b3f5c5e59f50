package app.graphql.adapter

import booking.request.GuestDetailsUpdate
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only. fromJson always throws IllegalStateException.
 */
object PrimaryGuestInputAdapter : Adapter<GuestDetailsUpdate> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GuestDetailsUpdate {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestDetailsUpdate,
    ) {
        // primaryGuest is not Optional, so it is written on every call, nested through
        // GuestProfileInputAdapter.
        writer.A0("primaryGuest")
        Adapters.d(GuestProfileInputAdapter).toJson(writer, customScalarAdapters, value.primaryGuest)
    }
}
