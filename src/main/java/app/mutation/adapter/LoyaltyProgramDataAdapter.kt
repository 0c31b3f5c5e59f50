package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateLoyaltyProgramsMutation

object LoyaltyProgramDataAdapter: qx.a_2<UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms> {
    /**
     * Only __typename is matched in the first pass; the fragment fields are left to
     * GuestProfileAdapter.
     */
    private val RESPONSE_FIELDS = listOf("__typename")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms {
        var __typename: String? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from the start for the fragment fields
        reader.q()
        val guestProfileDetails = GuestProfileAdapter.a(reader, customScalarAdapters)

        // This check runs after the fragment read, so a missing __typename is reported only once
        // GuestProfileAdapter.a has run.
        if (__typename == null) {
            qx.f_2.a(reader, "__typename")
        }
        return UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms(
            typename = __typename, guestProfileDetails = guestProfileDetails,
        )
    }

    override fun b(writer: ux.g_2,
            customScalarAdapters: qx.k_2, value: UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment fields go into the same object right after __typename, with no key of their
        // own.
        GuestProfileAdapter.b(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
