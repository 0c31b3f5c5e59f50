package app.mutation.adapter

import app.graphql.adapter.LoyaltyInputAdapter
import app.graphql.model.CreateOnlineProfileMutation

object RequestInputAdapter {
    fun write(
        writer: ux.g_2,
        value: CreateOnlineProfileMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // The whole request object goes to LoyaltyInputAdapter under this single key.
        writer.A0("request")
        qx.b_2.c(LoyaltyInputAdapter, false).b(writer, customScalarAdapters, value.request)
    }
}
