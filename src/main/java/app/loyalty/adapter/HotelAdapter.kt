package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Address2
import app.loyalty.activity.GetDorraNorStatementQuery.BrandProduct
import app.loyalty.activity.GetDorraNorStatementQuery.Value

object HotelAdapter : qx.a_2<Value> {
    /**
     * The when branches follow this order: 0 code, 1 name, 2 brandProduct, 3 address.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code", "name", "brandProduct", "address")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Value {
        var code: String? = null
        var name: String? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
                // name goes through qx.b_2.i, not the qx.b_2.a used for code. The write side
                // matches, so change both together.
                1 -> name = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> brandProduct = qx.b_2.b(qx.b_2.c(BrandAdapter)).a(reader, customScalarAdapters)
                3 -> address = qx.b_2.c(AddressAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only code and address are checked. name and brandProduct may be null in the returned
        // Value.
        if (code == null) qx.f_2.a(reader,"code")
        if (address == null) qx.f_2.a(reader,"address")
        return Value(code, name, brandProduct, address)
    }
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Value) {
        writer.A0("code")
        qx.b_2.a.b(writer,customScalarAdapters,value.code)
        writer.A0("name")
        qx.b_2.i.b(writer,customScalarAdapters, value.name)
        writer.A0("brandProduct")
        qx.b_2.b(qx.b_2.c(BrandAdapter)).b(writer,customScalarAdapters,value.brandProduct)
        writer.A0("address")
        qx.b_2.c(AddressAdapter).b(writer,customScalarAdapters,(value.address))
    }
}
