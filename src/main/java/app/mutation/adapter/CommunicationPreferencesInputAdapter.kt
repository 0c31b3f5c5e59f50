/*
 * Writes the variables of UpdateCommunicationPreferencesMutation as name/value pairs into a JSON
 * object the caller has already opened. writeCommunicationPreferences checks thirteen Optional
 * fields in turn: twelve booleans and one language string. For each Present one, it writes the key
 * and passes the Optional to a present() adapter, which unwraps and serializes the value. Keys
 * come out in the order of the checks, and nothing is kept between calls.
 */
package app.mutation.adapter

import app.graphql.model.UpdateCommunicationPreferencesMutation
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the preference variables. Each key appears only when its value is an Optional.Present, so any
 * other value leaves that key out of the output rather than sending it.
 */
internal object CommunicationPreferencesInputAdapter {
    /**
     * Only name() and toJson() are called here, so beginning and ending the enclosing object is
     * the caller's job. If all thirteen fields are Absent, nothing is written and the caller's
     * object stays empty.
     */
    fun writeCommunicationPreferences(
        writer: JsonWriter,
        value: UpdateCommunicationPreferencesMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Present(null) still writes the key, with a JSON null, because the adapter is nullable.
        // For example, sendEmail = Optional.Present(null) gives "sendEmail": null, while
        // Optional.Absent gives no sendEmail key at all.
        if (value.sendEmail is Optional.Present) {
            writer.name("sendEmail")
            // The is-check smart-casts sendEmail to Optional.Present, which is the type present()
            // expects. The name is written first because the value must follow its key.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendEmail)
        }
        if (value.sendNewsletterEmail is Optional.Present) {
            writer.name("sendNewsletterEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendNewsletterEmail)
        }
        if (value.sendPartnerEmail is Optional.Present) {
            writer.name("sendPartnerEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendPartnerEmail)
        }
        if (value.sendStatementEmail is Optional.Present) {
            writer.name("sendStatementEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendStatementEmail)
        }
        if (value.sendSurveyEmail is Optional.Present) {
            writer.name("sendSurveyEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendSurveyEmail)
        }
        if (value.sendPromotionalEmail is Optional.Present) {
            writer.name("sendPromotionalEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendPromotionalEmail)
        }
        if (value.sendChoicePrivilegesSMS is Optional.Present) {
            writer.name("sendChoicePrivilegesSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendChoicePrivilegesSMS)
        }
        if (value.sendHotelTypeSMS is Optional.Present) {
            writer.name("sendHotelTypeSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendHotelTypeSMS)
        }
        if (value.sendMarketingSMS is Optional.Present) {
            writer.name("sendMarketingSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMarketingSMS)
        }
        if (value.sendReservationSMS is Optional.Present) {
            writer.name("sendReservationSMS")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendReservationSMS)
        }
        if (value.sendDirectMail is Optional.Present) {
            writer.name("sendDirectMail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendDirectMail)
        }
        if (value.partnerShare is Optional.Present) {
            writer.name("partnerShare")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.partnerShare)
        }
        // This one uses NullableStringAdapter, as membershipNumber does, while the flags above all use NullableBooleanAdapter.
        if (value.choicePrivilegesLanguagePreference is Optional.Present) {
            writer.name("choicePrivilegesLanguagePreference")
            // A Present string is written as a JSON string, or as null when it holds null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.choicePrivilegesLanguagePreference)
        }
    }
}
