package app.mutation.adapter

import app.graphql.model.EnrollLoyaltyAccountMutation

object ProfileInputAdapter {
    /**
     * Required fields are written unconditionally, and optional ones add a key only when present.
     * Keys come out in the order of the lines below.
     */
    fun write(
        writer: ux.g_2,
        value: EnrollLoyaltyAccountMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // A0 must run right before each value so that each key pairs with its value.
        writer.A0("firstName")
        qx.b_2.a.b(writer, customScalarAdapters, value.firstName)
        if (value.middleName is qx.a0_2.c_2) {
            writer.A0("middleName")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.middleName)
        }
        writer.A0("lastName")
        qx.b_2.a.b(writer, customScalarAdapters, value.lastName)
        writer.A0("email")
        qx.b_2.a.b(writer, customScalarAdapters, value.email)
        if (value.homePhone is qx.a0_2.c_2) {
            writer.A0("homePhone")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.homePhone)
        }
        if (value.mobilePhone is qx.a0_2.c_2) {
            writer.A0("mobilePhone")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.mobilePhone)
        }
        writer.A0("address1")
        qx.b_2.a.b(writer, customScalarAdapters, value.address1)
        if (value.address2 is qx.a0_2.c_2) {
            writer.A0("address2")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.address2)
        }
        if (value.address3 is qx.a0_2.c_2) {
            writer.A0("address3")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.address3)
        }
        writer.A0("city")
        qx.b_2.a.b(writer, customScalarAdapters, value.city)
        if (value.county is qx.a0_2.c_2) {
            writer.A0("county")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.county)
        }
        if (value.subdivision is qx.a0_2.c_2) {
            writer.A0("subdivision")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.subdivision)
        }
        if (value.postalCode is qx.a0_2.c_2) {
            writer.A0("postalCode")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.postalCode)
        }
        writer.A0("country")
        qx.b_2.a.b(writer, customScalarAdapters, value.country)
        // The seven mail and email flags use qx.b_2.f and are always written; only the two SMS
        // flags are optional.
        writer.A0("sendDirectMail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendDirectMail)
        writer.A0("sendEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendEmail)
        writer.A0("sendNewsletterEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendNewsletterEmail)
        writer.A0("sendPartnerEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendPartnerEmail)
        writer.A0("sendPromotionalEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendPromotionalEmail)
        writer.A0("sendStatementEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendStatementEmail)
        writer.A0("sendSurveyEmail")
        qx.b_2.f.b(writer, customScalarAdapters, value.sendSurveyEmail)
        if (value.sendMarketingSMS is qx.a0_2.c_2) {
            writer.A0("sendMarketingSMS")
            qx.b_2.e<Boolean?>(qx.b_2.l).b(writer, customScalarAdapters, value.sendMarketingSMS)
        }
        if (value.sendReservationSMS is qx.a0_2.c_2) {
            writer.A0("sendReservationSMS")
            qx.b_2.e<Boolean?>(qx.b_2.l).b(writer, customScalarAdapters, value.sendReservationSMS)
        }
        // partnerShare is required, unlike the SMS flags just above.
        writer.A0("partnerShare")
        qx.b_2.f.b(writer, customScalarAdapters, value.partnerShare)
    }
}
