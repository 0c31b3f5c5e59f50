package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.BrandProduct
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.f_2
import ux.g_2

/**
 * brandCode and productCode are required, while brandName and productName may be null.
 */
internal object BrandAdapter : Adapter<BrandProduct> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
      BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null
    while (true) {
      // Indices follow RESPONSE_NAMES order. Any other result builds the BrandProduct, sending a
      // missing brandCode or productCode to qx.f_2.a.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> brandCode = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> brandName = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> productCode = Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> productName = Adapters.i.fromJson(reader, customScalarAdapters)
        else ->
          return BrandProduct(
              brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
              brandName = brandName,
              productCode = productCode ?: qx.f_2.a(reader, "productCode"),
              productName = productName)
      }
    }
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: BrandProduct,
  ) {
    writer.A0("brandCode")
    Adapters.a.toJson(writer, customScalarAdapters, value.brandCode)
    writer.A0("brandName")
    Adapters.i.toJson(writer, customScalarAdapters, value.brandName)
    writer.A0("productCode")
    Adapters.a.toJson(writer, customScalarAdapters, value.productCode)
    writer.A0("productName")
    Adapters.i.toJson(writer, customScalarAdapters, value.productName)
  }

  /**
   * Positions here are the indices the when branches match.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "brandCode",
          "brandName",
          "productCode",
          "productName",
      )
}
