package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.BrandProduct

/**
 * Only brandCode and productCode exist here, and both are checked after reading, so neither check
 * depends on which field arrives first.
 */
object BrandProductAdapter2 : qx.a_2<BrandProduct> {
  private val fieldNames = listOf("brandCode", "productCode")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): BrandProduct {
    var brandCode: String? = null
    var productCode: String? = null
    while (true) {
      // Branch numbers follow positions in fieldNames, so reordering the list means renumbering
      // these branches.
      when (reader.o1(fieldNames)) {
        0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    if (brandCode == null) {
      qx.f_2.a(reader, "brandCode")
    }
    if (productCode == null) {
      qx.f_2.a(reader, "productCode")
    }
    return BrandProduct(
      brandCode = brandCode,
      productCode = productCode
    )
  }

  /**
   * Fields are written in fieldNames order.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: BrandProduct) {
    writer.A0("brandCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)
    writer.A0("productCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
  }
}
