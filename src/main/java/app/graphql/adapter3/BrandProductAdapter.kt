package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Codes are required and names optional. This maps RoomInfoQuery.BrandProduct, while
 * HotelDetailsAdapter uses BrandCodeAdapter for LandeVoQuery.BrandProduct.
 */
object BrandProductAdapter : a_2<RoomInfoQuery.BrandProduct> {
  override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> brandCode = b_2.a.a(reader, customScalarAdapters)
        1 -> brandName = b_2.i.a(reader, customScalarAdapters)
        2 -> productCode = b_2.a.a(reader, customScalarAdapters)
        3 -> productName = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each missing code goes to qx.f_2.a under its own field name. Missing names simply stay null.
    return RoomInfoQuery.BrandProduct(
      brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
      brandName = brandName,
      productCode = productCode ?: qx.f_2.a(reader, "productCode"),
      productName = productName
    )
  }

  /**
   * Key strings written here must match RESPONSE_NAMES, and they are written in that same order.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.BrandProduct) {
    writer.A0("brandCode")
    b_2.a.b(writer, customScalarAdapters, value.brandCode)
    writer.A0("brandName")
    b_2.i.b(writer, customScalarAdapters, value.brandName)
    writer.A0("productCode")
    b_2.a.b(writer, customScalarAdapters, value.productCode)
    writer.A0("productName")
    b_2.i.b(writer, customScalarAdapters, value.productName)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "brandCode",
    "brandName",
    "productCode",
    "productName"
  )
}
