/*
 * Serializes EnrollmentPreferences as the fields of a GraphQL input object, with one nullable
 * boolean for each preference flag. Each of the seven flags is checked on its own: a flag whose
 * Optional is Absent is left out, and a Present one is written as true, false or null. Flags are
 * written in a fixed order, and reading the type back throws.
 */
package app.graphql.adapter

import booking.request.EnrollmentPreferences
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MarketingPreferencesInputAdapter : Adapter<EnrollmentPreferences> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EnrollmentPreferences {
        // Throws IllegalStateException, because this adapter is only used when sending requests.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EnrollmentPreferences,
    ) {
        // For example, Present(true) for enrollInChoicePrivileges with every other flag Absent
        // yields only enrollInChoicePrivileges: true. If all flags are Absent, no fields are
        // written, which leaves an empty object when the caller has opened one.
        if (value.enrollInChoicePrivileges is Optional.Present) {
            // The name is written only inside the Present branch, so no key is ever left dangling
            // without a value.
            writer.name("enrollInChoicePrivileges")
            // Every flag uses the same NullableBooleanAdapter.present() wrapping.
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(
                writer,
                customScalarAdapters,
                value.enrollInChoicePrivileges
            )
        }
        if (value.optOutOfMarketingEmail is Optional.Present) {
            writer.name("optOutOfMarketingEmail")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.optOutOfMarketingEmail
            )
        }
        if (value.optOutOfMarketingMail is Optional.Present) {
            writer.name("optOutOfMarketingMail")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.optOutOfMarketingMail
            )
        }
        if (value.sendChoicePrivilegesSMS is Optional.Present) {
            writer.name("sendChoicePrivilegesSMS")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.sendChoicePrivilegesSMS
            )
        }
        if (value.sendHotelTypeSMS is Optional.Present) {
            writer.name("sendHotelTypeSMS")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.sendHotelTypeSMS
            )
        }
        if (value.sendMarketingSMS is Optional.Present) {
            writer.name("sendMarketingSMS")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.sendMarketingSMS
            )
        }
        // This is the last flag. A new preference would need its own Present check here, with a
        // matching name and value pair.
        if (value.sendReservationSMS is Optional.Present) {
            writer.name("sendReservationSMS")
            val adapter = NullableBooleanAdapter.present()
            adapter.toJson(writer, customScalarAdapters,
                value.sendReservationSMS
            )
        }
    }
}
