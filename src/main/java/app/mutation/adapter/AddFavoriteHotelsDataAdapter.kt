package app.mutation.adapter

import app.graphql.model.AddFavoriteHotelMutation

object AddFavoriteHotelsDataAdapter: qx.a_2<AddFavoriteHotelMutation.Data> {
    private val RESPONSE_FIELDS = listOf("addFavoriteHotels")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): AddFavoriteHotelMutation.Data {
        var addFavoriteHotels: AddFavoriteHotelMutation.AddFavoriteHotels? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // This level accepts a missing addFavoriteHotels as null;
                // FavoriteHotelsDataAdapter does its own required-field check on favoriteHotels.
                0 -> addFavoriteHotels = qx.b_2.b<AddFavoriteHotelMutation.AddFavoriteHotels>(qx.b_2.c(FavoriteHotelsDataAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return AddFavoriteHotelMutation.Data(
            addFavoriteHotels = addFavoriteHotels,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: AddFavoriteHotelMutation.Data) {
        writer.A0("addFavoriteHotels")
        // Keep the wrapper and its false flag identical to the read path.
        qx.b_2.b<AddFavoriteHotelMutation.AddFavoriteHotels>(qx.b_2.c(FavoriteHotelsDataAdapter, false)).b(writer, customScalarAdapters, value.addFavoriteHotels)
    }
}
