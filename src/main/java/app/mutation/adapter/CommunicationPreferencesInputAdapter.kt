package app.mutation.adapter

import app.graphql.model.UpdateCommunicationPreferencesMutation
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Writes the preference variables. Each key appears only when its value is an a0_2.c_2, so any
 * other value leaves that key out of the output rather than sending it.
 */
internal object CommunicationPreferencesInputAdapter {
    fun writeCommunicationPreferences(
        writer: g_2,
        value: UpdateCommunicationPreferencesMutation,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // Each check writes the key and then its value, in this fixed order, through the same
        // wrapped adapter.
        if (value.sendEmail is a0_2.c_2) {
            writer.A0("sendEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendEmail)
        }
        if (value.sendNewsletterEmail is a0_2.c_2) {
            writer.A0("sendNewsletterEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendNewsletterEmail)
        }
        if (value.sendPartnerEmail is a0_2.c_2) {
            writer.A0("sendPartnerEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendPartnerEmail)
        }
        if (value.sendStatementEmail is a0_2.c_2) {
            writer.A0("sendStatementEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendStatementEmail)
        }
        if (value.sendSurveyEmail is a0_2.c_2) {
            writer.A0("sendSurveyEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendSurveyEmail)
        }
        if (value.sendPromotionalEmail is a0_2.c_2) {
            writer.A0("sendPromotionalEmail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendPromotionalEmail)
        }
        if (value.sendChoicePrivilegesSMS is a0_2.c_2) {
            writer.A0("sendChoicePrivilegesSMS")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendChoicePrivilegesSMS)
        }
        if (value.sendHotelTypeSMS is a0_2.c_2) {
            writer.A0("sendHotelTypeSMS")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendHotelTypeSMS)
        }
        if (value.sendMarketingSMS is a0_2.c_2) {
            writer.A0("sendMarketingSMS")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendMarketingSMS)
        }
        if (value.sendReservationSMS is a0_2.c_2) {
            writer.A0("sendReservationSMS")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendReservationSMS)
        }
        if (value.sendDirectMail is a0_2.c_2) {
            writer.A0("sendDirectMail")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.sendDirectMail)
        }
        if (value.partnerShare is a0_2.c_2) {
            writer.A0("partnerShare")
            b_2.e(b_2.l).b(writer, customScalarAdapters, value.partnerShare)
        }
        // This one uses b_2.i, as membershipNumber does, while the flags above all use b_2.l.
        if (value.choicePrivilegesLanguagePreference is a0_2.c_2) {
            writer.A0("choicePrivilegesLanguagePreference")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.choicePrivilegesLanguagePreference)
        }
    }
}
