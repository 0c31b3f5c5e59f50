package app.hotel.detail

object BrandProductAdapter : qx.a_2<HotelSummaryFields.BrandProduct> {
    private val RESPONSE_NAMES = listOf("brandCode", "brandName", "productCode", "productName")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The two codes use qx.b_2.a while the two names use qx.b_2.i; only the codes are
                // checked for null after the loop.
                0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> brandName = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
                3 -> productName = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Checked only after the loop because keys may arrive in any order; a null brandCode or
        // productCode goes to qx.f_2.a before construction.
        if (brandCode == null) {
            qx.f_2.a(reader, "brandCode")
        }
        if (productCode == null) {
            qx.f_2.a(reader, "productCode")
        }
        return HotelSummaryFields.BrandProduct(brandCode, brandName, productCode, productName)
    }

    /**
     * All four keys are written in fixed order, whatever was read.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.BrandProduct) {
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
