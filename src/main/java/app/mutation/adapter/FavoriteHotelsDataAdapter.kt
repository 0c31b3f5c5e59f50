package app.mutation.adapter

import app.graphql.model.AddFavoriteHotelMutation

object FavoriteHotelsDataAdapter: qx.a_2<AddFavoriteHotelMutation.AddFavoriteHotels> {
    /**
     * Only index 0 of this list has a branch in the read loop; any other result from o1 ends the
     * loop.
     */
    private val RESPONSE_FIELDS = listOf("favoriteHotels")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): AddFavoriteHotelMutation.AddFavoriteHotels {
        var favoriteHotels: kotlin.collections.List<String>? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> favoriteHotels = qx.b_2.a<String>(qx.b_2.a).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // favoriteHotels is required, so its absence is passed to qx.f_2.a with the field name. An
        // empty list is not null and passes.
        if (favoriteHotels == null) {
            qx.f_2.a(reader, "favoriteHotels")
        }
        return AddFavoriteHotelMutation.AddFavoriteHotels(
            favoriteHotels = favoriteHotels,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: AddFavoriteHotelMutation.AddFavoriteHotels) {
        writer.A0("favoriteHotels")
        qx.b_2.a<String>(qx.b_2.a).b(writer, customScalarAdapters, value.favoriteHotels)
    }
}
