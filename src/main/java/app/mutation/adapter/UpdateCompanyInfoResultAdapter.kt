package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateCompanyInfoMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Maps the company info result: a __typename plus the guest profile fragment's fields.
 */
object UpdateCompanyInfoResultAdapter: a_2<UpdateCompanyInfoMutation.UpdateCompanyInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun a(reader: ux.f_2, customScalarAdapters: k_2):
            UpdateCompanyInfoMutation.UpdateCompanyInfo {
                // Set only by index 0. Any other index ends the loop and leaves it null for the
                // check below.
                var __typename: String? = null
                while (true) {
                    when (reader.o1(RESPONSE_NAMES)) {
                        0 -> __typename = b_2.a.a(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Read the same object again for the fragment's fields
                reader.q()
                val guestProfileDetails = GuestProfileAdapter.a(reader, customScalarAdapters)

                // Fails on a missing __typename
                if (__typename == null) {
                    qx.f_2.a(reader, "__typename")
                }

                return UpdateCompanyInfoMutation.UpdateCompanyInfo(
                    typename = __typename,
                    guestProfileDetails = guestProfileDetails
                )
            }

    /**
     * Field order matches a: __typename first, then the fragment's fields through the same writer.
     */
    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpdateCompanyInfoMutation.UpdateCompanyInfo,
    ) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        GuestProfileAdapter.b(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
