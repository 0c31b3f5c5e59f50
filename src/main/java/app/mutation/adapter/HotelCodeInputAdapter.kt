package app.mutation.adapter

import app.graphql.model.AddFavoriteHotelMutation

object HotelCodeInputAdapter {
    fun write(
        writer: ux.g_2,
        value: AddFavoriteHotelMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // hotelCode is always written; there is no presence check.
        writer.A0("hotelCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.hotelCode)
    }
}
