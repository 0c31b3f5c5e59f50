package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for the BrandProduct object
 */

@Suppress("UNUSED")
internal object BrandProductAdapter : qx.a_2<FenvoFenQuery.BrandProduct> {
    private val responseNames = listOf("brandCode", "productCode")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null

        while (true) {
            // Index 0 is brandCode and 1 is productCode. Other results end the loop, and a
            // repeated key overwrites.
            when (reader.o1(responseNames)) {
                0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing brandCode or productCode is handed to qx.f_2.a rather than left null.
        return FenvoFenQuery.BrandProduct(
            brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
            productCode = productCode ?: qx.f_2.a(reader, "productCode")
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.BrandProduct) {
        writer.A0("brandCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)

        writer.A0("productCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
    }
}
