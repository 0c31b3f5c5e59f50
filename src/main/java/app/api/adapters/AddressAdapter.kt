package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Reads and writes Address2 field by field in the order of ADDRESS_FIELDS.
 */
internal object AddressAdapter : a_2<GetClientFileResponseQuery.Address2> {
    /**
     * o1 returns an index into this list, so reordering it means renumbering the branches below
     * and the write order in b.
     */
    private val ADDRESS_FIELDS = listOf("city", "country", "line1", "line2", "line3", "postalCode", "subdivision", "county", "addressType")

    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetClientFileResponseQuery.Address2 {
        var city: String? = null
        var country: String? = null
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var postalCode: String? = null
        var subdivision: String? = null
        var county: String? = null
        var addressType: String? = null

        // Any index other than 0 to 8 ends the loop; fields never seen stay null.
        while (true) {
            when (reader.o1(ADDRESS_FIELDS)) {
                0 -> city = b_2.a.a(reader, customScalarAdapters)
                1 -> country = b_2.a.a(reader, customScalarAdapters)
                2 -> line1 = b_2.a.a(reader, customScalarAdapters)
                // line2, line3, subdivision and county are read with b_2.i and are not checked
                // after the loop, so they may stay null.
                3 -> line2 = b_2.i.a(reader, customScalarAdapters)
                4 -> line3 = b_2.i.a(reader, customScalarAdapters)
                5 -> postalCode = b_2.a.a(reader, customScalarAdapters)
                6 -> subdivision = b_2.i.a(reader, customScalarAdapters)
                7 -> county = b_2.i.a(reader, customScalarAdapters)
                8 -> addressType = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // These run only when a required field is still null, passing the reader and that field's
        // name to qx.f_2.a.
        city ?: qx.f_2.a(reader, "city")
        country ?: qx.f_2.a(reader, "country")
        line1 ?: qx.f_2.a(reader, "line1")
        postalCode ?: qx.f_2.a(reader, "postalCode")
        addressType ?: qx.f_2.a(reader, "addressType")

        return GetClientFileResponseQuery.Address2(
            city = city,
            country = country,
            line1 = line1,
            line2 = line2,
            line3 = line3,
            postalCode = postalCode,
            subdivision = subdivision,
            county = county,
            addressType = addressType
        )
    }

    @Throws(IOException::class)
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetClientFileResponseQuery.Address2) {
        // Writes every field, including null optional ones, each under its name in list order.
        writer.A0("city")
        b_2.a.b(writer, customScalarAdapters, value.city)

        writer.A0("country")
        b_2.a.b(writer, customScalarAdapters, value.country)

        writer.A0("line1")
        b_2.a.b(writer, customScalarAdapters, value.line1)

        writer.A0("line2")
        b_2.i.b(writer, customScalarAdapters, value.line2)

        writer.A0("line3")
        b_2.i.b(writer, customScalarAdapters, value.line3)

        writer.A0("postalCode")
        b_2.a.b(writer, customScalarAdapters, value.postalCode)

        writer.A0("subdivision")
        b_2.i.b(writer, customScalarAdapters, value.subdivision)

        writer.A0("county")
        b_2.i.b(writer, customScalarAdapters, value.county)

        writer.A0("addressType")
        b_2.a.b(writer, customScalarAdapters, value.addressType)
    }
}
