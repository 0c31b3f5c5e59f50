package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateGalteRoMembershipMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Maps UpdateAAAInfo: a __typename plus the guest profile fragment's fields, which are kept in
 * guestProfileDetails.
 */
object MembershipFieldAdapter: a_2<UpdateGalteRoMembershipMutation.UpdateAAAInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun a(reader: ux.f_2, customScalarAdapters: k_2):
        UpdateGalteRoMembershipMutation.UpdateAAAInfo {
        var __typename: String? = null
        while (true) {
            // Only index 0 is handled. Any other result ends the loop, so __typename stays null if
            // it never appears.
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

        return UpdateGalteRoMembershipMutation.UpdateAAAInfo(
            typename = __typename,
            guestProfileDetails = guestProfileDetails
        )
    }

    /**
     * Writes __typename first, then the fragment's fields through the same writer, in the order a
     * reads them.
     */
    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpdateGalteRoMembershipMutation.UpdateAAAInfo,
    ) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        GuestProfileAdapter.b(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
