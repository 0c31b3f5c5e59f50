package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object CompanyDetailFieldsAdapter : a_2<CompanyDetailFields> {
    override fun a(reader: f_2, customScalarAdapters: k_2): CompanyDetailFields {
        var companyDetails: CompanyDetailFields.CompanyDetails? = null
        while (true) {
            // Only companyDetails is matched; any other index ends the loop, and a repeat
            // overwrites the earlier value.
            if (reader.o1(RESPONSE_NAMES) != 0) break
            companyDetails = b_2.b(b_2.d(CompanyAdapter))
                .a(reader, customScalarAdapters)
        }
        // companyDetails stays null when its key never appears.
        return CompanyDetailFields(companyDetails)
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: CompanyDetailFields) {
        writer.A0("companyDetails")
        b_2.b(b_2.d(CompanyAdapter))
            .b(writer, customScalarAdapters, value.companyDetails)
    }

    private val RESPONSE_NAMES = listOf("companyDetails")
}
