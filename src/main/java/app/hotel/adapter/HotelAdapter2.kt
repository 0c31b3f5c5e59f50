package app.hotel.adapter

import app.hotel.graphql.HotelImagesAdapter
import app.hotels.FenvoFenQuery

/**
 * Adapter for the Hotel object
 */

@Suppress("UNUSED")
object HotelAdapter2 : qx.a_2<FenvoFenQuery.Details> {
    /**
     * There are nine names, indices 0–8, each matching a branch below. The images fragment has no
     * entry because it is read after the rewind.
     */
    private val responseNames = listOf("__typename", "code", "name", "address", "geoLocation", "distanceFromOrigin", "brandProduct", "rating", "renovationType")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.Details {
        var _typename: String? = null
        var code: String? = null
        var name: String? = null
        var address: FenvoFenQuery.Address2? = null
        var geoLocation: FenvoFenQuery.GeoLocation2? = null
        var distanceFromOrigin: FenvoFenQuery.DistanceFromOrigin? = null
        var brandProduct: FenvoFenQuery.BrandProduct? = null
        var rating: FenvoFenQuery.Rating2? = null
        var renovationType: String? = null

        while (true) {
            when (reader.o1(responseNames)) {
                // A repeated key overwrites. Any index outside 0–8 ends the scan, leaving unseen
                // fields null.
                0 -> _typename = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> code = qx.b_2.a.a(reader, customScalarAdapters)
                2 -> name = qx.b_2.a.a(reader, customScalarAdapters)
                // address passes true to qx.b_2.c while the other nested objects pass false. The
                // writer uses the same flags, and the two must agree.
                3 -> address = qx.b_2.b(qx.b_2.c(AddressAdapter2, true)).a(reader, customScalarAdapters)
                4 -> geoLocation = qx.b_2.b(qx.b_2.c(GeoLocationAdapter2, false)).a(reader, customScalarAdapters)
                5 -> distanceFromOrigin = qx.b_2.b(qx.b_2.c(DistanceAdapter2, false)).a(reader, customScalarAdapters)
                6 -> brandProduct = qx.b_2.b(qx.b_2.c(
                    BrandProductAdapter, false
                )).a(reader, customScalarAdapters)
                7 -> rating = qx.b_2.b(qx.b_2.c(
                    ReviewSummaryAdapter2, false
                )).a(reader, customScalarAdapters)
                8 -> renovationType = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the buffered object so the fragment fields can be read
        reader.q()
        val hotelImages = HotelImagesAdapter.a(reader, customScalarAdapters)

        // Only typename, code and name fall back to qx.f_2.a when absent; the nested objects and
        // renovationType may be null.
        return FenvoFenQuery.Details(
            typename = _typename ?: qx.f_2.a(reader, "__typename"),
            code = code ?: qx.f_2.a(reader, "code"),
            name = name ?: qx.f_2.a(reader, "name"),
            address = address,
            geoLocation = geoLocation,
            distanceFromOrigin = distanceFromOrigin,
            brandProduct = brandProduct,
            rating = rating,
            renovationType = renovationType,
            hotelImages = hotelImages
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.Details) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)

        writer.A0("code")
        qx.b_2.a.b(writer, customScalarAdapters, value.code)

        writer.A0("name")
        qx.b_2.a.b(writer, customScalarAdapters, value.name)

        writer.A0("address")
        qx.b_2.b(qx.b_2.c(AddressAdapter2, true)).b(writer, customScalarAdapters, value.address)

        writer.A0("geoLocation")
        qx.b_2.b(qx.b_2.c(GeoLocationAdapter2, false)).b(writer, customScalarAdapters, value.geoLocation)

        writer.A0("distanceFromOrigin")
        qx.b_2.b(qx.b_2.c(
            DistanceAdapter2, false
        )).b(writer, customScalarAdapters, value.distanceFromOrigin)

        writer.A0("brandProduct")
        qx.b_2.b(qx.b_2.c(BrandProductAdapter, false)).b(writer, customScalarAdapters, value.brandProduct)

        writer.A0("rating")
        qx.b_2.b(qx.b_2.c(
            ReviewSummaryAdapter2, false
        )).b(writer, customScalarAdapters, value.rating)

        writer.A0("renovationType")
        qx.b_2.i.b(writer, customScalarAdapters, value.renovationType)

        // Image fields are written inline after renovationType, without a key.
        HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
    }
}
