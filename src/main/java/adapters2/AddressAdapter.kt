package adapters2

import qx.a_2
import qx.i
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * All nine fields are nullable, so a field missing from the response becomes null instead of
 * failing construction.
 */
object AddressAdapter : a_2<GuestProfileDetails.Address2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GuestProfileDetails.Address2 {
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var city: String? = null
        var subdivision: String? = null
        var county: String? = null
        var postalCode: String? = null
        var country: String? = null
        var addressType: String? = null

        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES. Reordering that list without
            // renumbering these branches stores values in the wrong fields. Any other result ends
            // the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> line1 = i.a(reader, customScalarAdapters)

                1 -> line2 = i.a(reader, customScalarAdapters)

                2 -> line3 = i.a(reader, customScalarAdapters)

                3 -> city = i.a(reader, customScalarAdapters)

                4 -> subdivision = i.a(reader, customScalarAdapters)

                5 -> county = i.a(reader, customScalarAdapters)

                6 -> postalCode = i.a(reader, customScalarAdapters)

                7 -> country = i.a(reader, customScalarAdapters)

                8 -> addressType = i.a(reader, customScalarAdapters)

                else -> break
            }
        }
        return GuestProfileDetails.Address2(
            line1 = line1,
            line2 = line2,
            line3 = line3,
            city = city,
            subdivision = subdivision,
            county = county,
            postalCode = postalCode,
            country = country,
            addressType = addressType
        )
    }

    /**
     * Writes all nine names in RESPONSE_NAMES order on every call, whether or not the value is
     * null.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GuestProfileDetails.Address2) {
        writer.A0("line1")
        i.b(writer, customScalarAdapters, value.line1)
        writer.A0("line2")
        i.b(writer, customScalarAdapters, value.line2)
        writer.A0("line3")
        i.b(writer, customScalarAdapters, value.line3)
        writer.A0("city")
        i.b(writer, customScalarAdapters, value.city)
        writer.A0("subdivision")
        i.b(writer, customScalarAdapters, value.subdivision)
        writer.A0("county")
        i.b(writer, customScalarAdapters, value.county)
        writer.A0("postalCode")
        i.b(writer, customScalarAdapters, value.postalCode)
        writer.A0("country")
        i.b(writer, customScalarAdapters, value.country)
        writer.A0("addressType")
        i.b(writer, customScalarAdapters, value.addressType)
    }


}

/**
 * Order must match the branch indices in a: line1 is 0 and addressType is 8.
 */
private val RESPONSE_NAMES = listOf(
    "line1",
    "line2",
    "line3",
    "city",
    "subdivision",
    "county",
    "postalCode",
    "country",
    "addressType"
)
