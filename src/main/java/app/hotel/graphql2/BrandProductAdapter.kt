package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object BrandProductAdapter : qx.a_2<FetchHotelQuery.BrandProduct> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.BrandProduct {
      var brandCode: kotlin.String? = null
      var brandName: kotlin.String? = null
      var productCode: kotlin.String? = null
      var productName: kotlin.String? = null

      while (true) {
        // Branch numbers follow the order of FIELD_NAMES, so reordering that list means
        // renumbering these branches.
        when (reader.o1(FIELD_NAMES)) {
          0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
          1 -> brandName = qx.b_2.i.a(reader, customScalarAdapters)
          2 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
          3 -> productName = qx.b_2.i.a(reader, customScalarAdapters)
          else -> break
        }
      }

      // brandCode and productCode go through qx.f_2.a when unset. The two name fields may stay
      // null.
      return FetchHotelQuery.BrandProduct(
        brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
        brandName = brandName,
        productCode = productCode ?: qx.f_2.a(reader, "productCode"),
        productName = productName
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.BrandProduct) {
      // Codes and names use different helpers on both read and write, and the two sides must stay
      // paired.
      writer.A0("brandCode")
      qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)
      writer.A0("brandName")
      qx.b_2.i.b(writer, customScalarAdapters, value.brandName)
      writer.A0("productCode")
      qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
      writer.A0("productName")
      qx.b_2.i.b(writer, customScalarAdapters, value.productName)
    }

    private val FIELD_NAMES = listOf(
      "brandCode",
      "brandName",
      "productCode",
      "productName"
    )
}
