package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Address2
import app.loyalty.hotel.ReservationSummaryFields.BrandProduct
import app.loyalty.hotel.ReservationSummaryFields.Details
import app.loyalty.hotel.ReservationSummaryFields.GeoLocation2
import app.loyalty.hotel.ReservationSummaryFields.Hotel2
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object HotelAdapter : a_2<Hotel2> {
    /**
     * The position in this list is the index o1 returns, and branches 0 to 5 below depend on it.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "name",
        "brandProduct",
        "address",
        "geoLocation",
        "details"
    )

    /**
     * code and address are required and are checked after the loop. The other four fields stay
     * null when absent.
     */
    override fun a(reader: f_2, customScalarAdapters: k_2): Hotel2 {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        var geoLocation: GeoLocation2? = null
        var details: Details? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    code = b_2.a.a(reader, customScalarAdapters)
                }

                1 -> {
                    name = b_2.i.a(reader, customScalarAdapters)
                }

                2 -> {
                    brandProduct = b_2.b(b_2.c(BrandProductAdapter, false)).a(reader, customScalarAdapters)
                }

                3 -> {
                    // address is the only nested object here read through b_2.c(AddressAdapter,
                    // true) without the b_2.b wrapper, and b writes it the same way. Keep the two
                    // in step.
                    address = b_2.c(AddressAdapter, true).a(reader, customScalarAdapters)
                }

                4 -> {
                    geoLocation = b_2.b(b_2.c(GeoLocationAdapter, false)).a(reader, customScalarAdapters)
                }

                5 -> {
                    details = b_2.b(b_2.c(HotelDetailsAdapter, false)).a(reader, customScalarAdapters)
                }

                else -> {
                    break
                }
            }
        }
        // These checks run after the whole object has been read. A missing code or address is
        // passed to qx.f_2.a by name, code first.
        if (code == null) {
            qx.f_2.a(reader, "code")
        }
        if (address == null) {
            qx.f_2.a(reader, "address")
        }
        return Hotel2(
            code = code,
            name = name,
            brandProduct = brandProduct,
            address = address,
            geoLocation = geoLocation,
            details = details,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: Hotel2) {
        writer.A0("code")
        b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("name")
        b_2.i.b(writer, customScalarAdapters, value.name)
        writer.A0("brandProduct")
        b_2.b(b_2.c(BrandProductAdapter, false)).b(writer, customScalarAdapters, value.brandProduct)
        writer.A0("address")
        b_2.c(AddressAdapter, true).b(writer, customScalarAdapters, value.address)
        writer.A0("geoLocation")
        b_2.b(b_2.c(GeoLocationAdapter, false)).b(writer, customScalarAdapters, value.geoLocation)
        writer.A0("details")
        b_2.b(b_2.c(HotelDetailsAdapter, false)).b(writer, customScalarAdapters, value.details)
    }
}
