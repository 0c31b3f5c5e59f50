/*
 * Writes the profile variables of EnrollLoyaltyAccountMutation into an object the caller has
 * opened, in one fixed order: names, contact details, address, country, then the communication
 * flags and partnerShare. Required fields go through the non-null String and Boolean adapters and
 * are always written. Optional fields are written only when Present, using nullable adapters, so a
 * Present null becomes an explicit JSON null.
 */
package app.mutation.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import app.graphql.model.EnrollLoyaltyAccountMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

object ProfileInputAdapter {
    fun write(
        writer: JsonWriter,
        value: EnrollLoyaltyAccountMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        // firstName, lastName, email, address1, city and country are always written, in that
        // relative order, with the non-null StringAdapter.
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        // middleName is skipped when Absent. Optional.Present(null) still writes "middleName":
        // null, which is different from leaving the key out.
        if (value.middleName is Optional.Present) {
            writer.name("middleName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.middleName)
        }
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        // homePhone and mobilePhone are checked separately, so either, both or neither may appear.
        // For example, if only mobilePhone is Present, just "mobilePhone" follows email.
        if (value.homePhone is Optional.Present) {
            writer.name("homePhone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.homePhone)
        }
        if (value.mobilePhone is Optional.Present) {
            writer.name("mobilePhone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.mobilePhone)
        }
        writer.name("address1")
        StringAdapter.toJson(writer, customScalarAdapters, value.address1)
        // address2 and address3 are independent of each other, so address3 can be written while
        // address2 is absent.
        if (value.address2 is Optional.Present) {
            writer.name("address2")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address2)
        }
        if (value.address3 is Optional.Present) {
            writer.name("address3")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address3)
        }
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        // county, subdivision and postalCode each use NullableStringAdapter.present(), so each can
        // be sent as a value, as null, or not at all.
        if (value.county is Optional.Present) {
            writer.name("county")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.county)
        }
        if (value.subdivision is Optional.Present) {
            writer.name("subdivision")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subdivision)
        }
        if (value.postalCode is Optional.Present) {
            writer.name("postalCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postalCode)
        }
        // country is required and comes after every optional address part, closing the address
        // block before the flags.
        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)
        // The seven mail and email flags use BooleanAdapter and are always written; only the two SMS
        // flags are optional.
        writer.name("sendDirectMail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendDirectMail)
        writer.name("sendEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendEmail)
        writer.name("sendNewsletterEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendNewsletterEmail)
        writer.name("sendPartnerEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendPartnerEmail)
        writer.name("sendPromotionalEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendPromotionalEmail)
        writer.name("sendStatementEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendStatementEmail)
        writer.name("sendSurveyEmail")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.sendSurveyEmail)
        // The SMS flags use NullableBooleanAdapter. Present(false) sends false, Present(null)
        // sends JSON null, and Absent omits the key.
        if (value.sendMarketingSMS is Optional.Present) {
            writer.name("sendMarketingSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMarketingSMS)
        }
        if (value.sendReservationSMS is Optional.Present) {
            writer.name("sendReservationSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendReservationSMS)
        }
        // partnerShare is required and written last, so it appears even when both SMS flags are
        // Absent.
        writer.name("partnerShare")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.partnerShare)
    }
}
