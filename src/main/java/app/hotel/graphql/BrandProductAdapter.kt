package app.hotel.graphql

/**
 * brandCode and productCode are treated as required. brandName and productName may be null.
 */
object BrandProductAdapter : qx.a_2<GeneralHotelDataFields.BrandProduct> {
    private val RESPONSE_NAMES = listOf(
        "brandCode",
        "brandName",
        "productCode",
        "productName"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            GeneralHotelDataFields.BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                // Codes and names use different branches, matching the required/nullable split in
                // the constructor call below.
                0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> brandName = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
                3 -> productName = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing brandCode or productCode is not defaulted; its field name is handed to
        // qx.f_2.a in place of a value.
        return GeneralHotelDataFields.BrandProduct(brandCode = brandCode ?:
                qx.f_2.a(reader, "brandCode"), brandName, productCode = productCode ?:
                qx.f_2.a(reader, "productCode"), productName)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: GeneralHotelDataFields.BrandProduct
    ) {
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
