package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.BrandProduct
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Unlike most adapters here, both fields are required.
 */
object BrandProductAdapter : a_2<BrandProduct> {
    private val RESPONSE_NAMES = listOf(
        "brandCode",
        "productCode"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    brandCode = b_2.a.a(reader, customScalarAdapters)
                }

                1 -> {
                    productCode = b_2.a.a(reader, customScalarAdapters)
                }

                else -> {
                    break
                }
            }
        }
        // These checks run only after the whole object is read. A missing key is passed to
        // qx.f_2.a by name, brandCode first.
        if (brandCode == null) {
            qx.f_2.a(reader, "brandCode")
        }
        if (productCode == null) {
            qx.f_2.a(reader, "productCode")
        }
        return BrandProduct(
            brandCode = brandCode,
            productCode = productCode,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: BrandProduct) {
        writer.A0("brandCode")
        b_2.a.b(writer, customScalarAdapters, value.brandCode)
        writer.A0("productCode")
        b_2.a.b(writer, customScalarAdapters, value.productCode)
    }
}
