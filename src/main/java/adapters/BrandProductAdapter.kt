package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.BrandProduct

internal object BrandProductAdapter : qx.a_2<BrandProduct> {
  private val RESPONSE_NAMES = listOf("brandCode", "productCode")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      BrandProduct {
    var brandCode: String? = null
    var productCode: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both codes are required: any still null after the loop is handed to qx.f_2.a with its field
    // name.
    return BrandProduct(
    	brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
    	productCode = productCode ?: qx.f_2.a(reader, "productCode")
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: BrandProduct,
  ) {
    writer.A0("brandCode")
    // Both codes are written in the same order that RESPONSE_NAMES lists them.
    qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)
    writer.A0("productCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
  }
}
