package app.hotel.graphql

object TypenameAdapter : qx.a_2<GuestDetailFields.PrimaryGuest> {
    private val RESPONSE_FIELDS = listOf(
    "__typename",
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GuestDetailFields.PrimaryGuest {
        var typename: String? = null
        // The loop reads keys until o1 returns an index outside RESPONSE_FIELDS; any other key
        // ends the scan.
        while(true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewinds the reader so the fragment adapter reads the same object
        reader.q()
        val primaryGuestDetailFields = PrimaryGuestAdapter.a(reader, customScalarAdapters)
        // __typename is required. A missing one is reported through qx.f_2.a, after the fragment
        // has been read.
        if (typename == null) {
            qx.f_2.a(reader, "__typename")
        }


        return GuestDetailFields.PrimaryGuest(
            typename = typename,
            primaryGuestDetailFields = primaryGuestDetailFields,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GuestDetailFields.PrimaryGuest) {
        // This writes __typename and then the fragment fields into the same object, matching how
        // the reader consumed them.
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)
        PrimaryGuestAdapter.b(writer, customScalarAdapters, value.primaryGuestDetailFields)
    }
}
