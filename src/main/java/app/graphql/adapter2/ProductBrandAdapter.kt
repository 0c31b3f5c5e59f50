package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object ProductBrandAdapter : qx.a_2<GetHotelQuery.BrandProduct> {
  private val RESPONSE_KEYS = listOf(
    "brandCode",
    "brandName",
    "productCode",
    "productName"
  )

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.BrandProduct {
    var brandCode: String? = null
    var brandName: String? = null
    var productCode: String? = null
    var productName: String? = null

    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> brandCode = b_2.a.a(reader, customScalarAdapters)
        1 -> brandName = b_2.i.a(reader, customScalarAdapters)
        2 -> productCode = b_2.a.a(reader, customScalarAdapters)
        3 -> productName = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // brandCode and productCode go to qx.f_2.a when missing, but brandName and productName may
    // stay null. Their read adapters differ in the same way.
    return GetHotelQuery.BrandProduct(
      brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
      brandName = brandName,
      productCode = productCode ?: qx.f_2.a(reader, "productCode"),
      productName = productName
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.BrandProduct
  ) {
    // Every key is written even when its value is null, in RESPONSE_KEYS order.
    writer.A0("brandCode")
    b_2.a.b(writer, customScalarAdapters, value_.brandCode)

    writer.A0("brandName")
    b_2.i.b(writer, customScalarAdapters, value_.brandName)

    writer.A0("productCode")
    b_2.a.b(writer, customScalarAdapters, value_.productCode)

    writer.A0("productName")
    b_2.i.b(writer, customScalarAdapters, value_.productName)
  }
}
