package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for the Address object
 */

@Suppress("UNUSED")
object AddressAdapter2 : qx.a_2<FenvoFenQuery.Address2> {
    private val responseNames = listOf("__typename")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.Address2 {
        var _typename: String? = null

        while (true) {
            when (reader.o1(responseNames)) {
                // Only __typename is scanned here; the address fields come from the fragment
                // adapter after the rewind.
                0 -> _typename = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the buffered object so the fragment fields can be read
        reader.q()
        // This is app.hotel.graphql.AddressAdapter2, not this object. An unqualified name here
        // would resolve to this object itself.
        val addressFields = app.hotel.graphql.AddressAdapter2.a(reader, customScalarAdapters)

        return FenvoFenQuery.Address2(
            typename = _typename ?: qx.f_2.a(reader, "__typename"),
            addressFields = addressFields
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.Address2) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)
        app.hotel.graphql.AddressAdapter2.b(writer, customScalarAdapters, value.addressFields)
    }
}
