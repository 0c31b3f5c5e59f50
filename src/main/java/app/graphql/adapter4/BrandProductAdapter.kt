package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.BrandProduct

object BrandProductAdapter : qx.a_2<BrandProduct> {
    /**
     * The branch numbers below are positions in this list. Reordering it without renumbering the
     * when would assign values to the wrong fields.
     */
    private val RESPONSE_KEYS = listOf("brandCode","brandName","productCode","productName")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> brandName = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
                3 -> productName = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the brandCode or productCode key never appeared, its value comes from qx.f_2.a with
        // the field name. The two name fields may stay null.
        return BrandProduct(
            brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
            brandName = brandName,
            productCode = productCode ?: qx.f_2.a(reader, "productCode"),
            productName = productName
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: BrandProduct) {
        writer.A0("brandCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)
        writer.A0("brandName")
        qx.b_2.i.b(writer, customScalarAdapters, value.brandName)
        writer.A0("productCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
        writer.A0("productName")
        qx.b_2.i.b(writer, customScalarAdapters, value.productName)
    }
}
