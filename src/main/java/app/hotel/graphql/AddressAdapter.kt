package app.hotel.graphql

object AddressAdapter : qx.a_2<PrimaryGuestDetailFields.Address2> {
    /**
     * Each position in this list is the index returned by o1 and matched in the when below.
     * Reordering it without reordering the branches puts values into the wrong fields.
     */
    private val RESPONSE_FIELDS = listOf(
    "line1",
    "line2",
    "line3",
    "city",
    "county",
    "subdivision",
    "postalCode",
    "country",
    "preferred",
    "type",
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): PrimaryGuestDetailFields.Address2 {
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var city: String? = null
        var county: String? = null
        var subdivision: String? = null
        var postalCode: String? = null
        var country: String? = null
        var preferred: Boolean? = null
        var type: String? = null
        while(true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> line1 = qx.b_2.a.a(reader, customScalarAdapters)
                // Fields read with qx.b_2.i (line2, line3, county, subdivision, postalCode) get no
                // null check below and may stay null.
                1 -> line2 = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> line3 = qx.b_2.i.a(reader, customScalarAdapters)
                3 -> city = qx.b_2.a.a(reader, customScalarAdapters)
                4 -> county = qx.b_2.i.a(reader, customScalarAdapters)
                5 -> subdivision = qx.b_2.i.a(reader, customScalarAdapters)
                6 -> postalCode = qx.b_2.i.a(reader, customScalarAdapters)
                7 -> country = qx.b_2.a.a(reader, customScalarAdapters)
                8 -> preferred = qx.b_2.f.a(reader, customScalarAdapters)
                9 -> type = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // line1, city, country, preferred and type are required. Each one still null after the
        // scan is reported through qx.f_2.a with its key.
        if (line1 == null) {
            qx.f_2.a(reader, "line1")
        }
        if (city == null) {
            qx.f_2.a(reader, "city")
        }
        if (country == null) {
            qx.f_2.a(reader, "country")
        }
        if (preferred == null) {
            qx.f_2.a(reader, "preferred")
        }
        if (type == null) {
            qx.f_2.a(reader, "type")
        }


        return PrimaryGuestDetailFields.Address2(
            line1 = line1,
            line2 = line2,
            line3 = line3,
            city = city,
            county = county,
            subdivision = subdivision,
            postalCode = postalCode,
            country = country,
            preferred = preferred,
            type = type,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: PrimaryGuestDetailFields.Address2) {
        // All ten keys are always written, in the same order as RESPONSE_FIELDS, using the same
        // adapter per field as the reader.
        writer.A0("line1")
        qx.b_2.a.b(writer, customScalarAdapters, value.line1)
        writer.A0("line2")
        qx.b_2.i.b(writer, customScalarAdapters, value.line2)
        writer.A0("line3")
        qx.b_2.i.b(writer, customScalarAdapters, value.line3)
        writer.A0("city")
        qx.b_2.a.b(writer, customScalarAdapters, value.city)
        writer.A0("county")
        qx.b_2.i.b(writer, customScalarAdapters, value.county)
        writer.A0("subdivision")
        qx.b_2.i.b(writer, customScalarAdapters, value.subdivision)
        writer.A0("postalCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.postalCode)
        writer.A0("country")
        qx.b_2.a.b(writer, customScalarAdapters, value.country)
        writer.A0("preferred")
        qx.b_2.f.b(writer, customScalarAdapters, value.preferred)
        writer.A0("type")
        qx.b_2.a.b(writer, customScalarAdapters, value.type)
    }
}
