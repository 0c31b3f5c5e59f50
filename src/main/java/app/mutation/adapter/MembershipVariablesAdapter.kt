package app.mutation.adapter

import app.graphql.model.UpdateGalteRoMembershipMutation
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

internal object MembershipVariablesAdapter {
    fun writeMembership(
        writer: g_2,
        value: UpdateGalteRoMembershipMutation,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // membershipNumber is written only when it is an a0_2.c_2. Otherwise the key is left out
        // of the variables entirely.
        if (value.membershipNumber is a0_2.c_2) {
            writer.A0("membershipNumber")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.membershipNumber)
        }
    }
}
