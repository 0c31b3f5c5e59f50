package app.mutation.adapter

import app.graphql.model.UpdateCompanyInformationMutation

object ClientInfoInputAdapter {
    /**
     * Both fields are optional, so this can emit no keys at all when neither clientId nor
     * companyName is present.
     */
    fun write(
        writer: ux.g_2,
        value: UpdateCompanyInformationMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // Optional fields are written only when a value is present
        if (value.clientId is qx.a0_2.c_2) {
            writer.A0("clientId")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.clientId)
        }
        if (value.companyName is qx.a0_2.c_2) {
            writer.A0("companyName")
            qx.b_2.e<String?>(qx.b_2.i).b(writer, customScalarAdapters, value.companyName)
        }
    }
}
