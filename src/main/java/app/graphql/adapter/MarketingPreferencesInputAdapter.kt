package app.graphql.adapter

import booking.request.EnrollmentPreferences
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only adapter for EnrollmentPreferences. fromJson always throws IllegalStateException.
 */
object MarketingPreferencesInputAdapter : Adapter<EnrollmentPreferences> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EnrollmentPreferences {
        error("Input type used in output position")
    }

    /**
     * Flags are written in a fixed order, enrollInChoicePrivileges first and sendReservationSMS
     * last, whatever order the caller set them in.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EnrollmentPreferences,
    ) {
        // Each of the seven flags is checked on its own and written only when Present, so a caller
        // can send any subset. An absent flag produces no output rather than a default.
        if (value.enrollInChoicePrivileges is Optional.Present) {
            writer.A0("enrollInChoicePrivileges")
            // Every flag uses the same Adapters.e(Adapters.l) wrapping.
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(
                writer,
                customScalarAdapters,
                value.enrollInChoicePrivileges
            )
        }
        if (value.optOutOfMarketingEmail is Optional.Present) {
            writer.A0("optOutOfMarketingEmail")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.optOutOfMarketingEmail
            )
        }
        if (value.optOutOfMarketingMail is Optional.Present) {
            writer.A0("optOutOfMarketingMail")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.optOutOfMarketingMail
            )
        }
        if (value.sendChoicePrivilegesSMS is Optional.Present) {
            writer.A0("sendChoicePrivilegesSMS")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.sendChoicePrivilegesSMS
            )
        }
        if (value.sendHotelTypeSMS is Optional.Present) {
            writer.A0("sendHotelTypeSMS")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.sendHotelTypeSMS
            )
        }
        if (value.sendMarketingSMS is Optional.Present) {
            writer.A0("sendMarketingSMS")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.sendMarketingSMS
            )
        }
        if (value.sendReservationSMS is Optional.Present) {
            writer.A0("sendReservationSMS")
            val adapter = Adapters.e(Adapters.l)
            adapter.toJson(writer, customScalarAdapters,
                value.sendReservationSMS
            )
        }
    }
}
