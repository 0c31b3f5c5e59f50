package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Address2
import app.hotel.availability.GetFullscreenMapDetailsQuery.BrandProduct
import app.hotel.availability.GetFullscreenMapDetailsQuery.FetchHotelSummary
import app.hotel.availability.GetFullscreenMapDetailsQuery.GeoLocation2

internal object HotelAdapter : qx.a_2<FetchHotelSummary> {
  /**
   * The when branches 0 to 3 pair with this list by position, so reorder both or neither.
   */
  private val RESPONSE_NAMES = listOf("name", "address", "brandProduct", "geoLocation")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      FetchHotelSummary {
    var name: String? = null
    var address: Address2? = null
    var brandProduct: BrandProduct? = null
    var geoLocation: GeoLocation2? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> name = qx.b_2.a.a(reader, customScalarAdapters)
        // BrandInfoAdapter gets the true flag here and in b; changing only one side breaks reading
        // back what b wrote.
        1 -> address = qx.b_2.b(qx.b_2.c(BrandInfoAdapter,
            true)).a(reader, customScalarAdapters)
        2 -> brandProduct = qx.b_2.b(qx.b_2.c(BrandProductAdapter)).a(reader,
            customScalarAdapters)
        3 -> geoLocation =
            qx.b_2.b(qx.b_2.c(CoordinatesAdapter)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only name is required and falls back to qx.f_2.a; address, brandProduct and geoLocation may
    // stay null.
    return FetchHotelSummary(
    	name = name ?: qx.f_2.a(reader, "name"),
    	address = address,
    	brandProduct = brandProduct,
    	geoLocation = geoLocation
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: FetchHotelSummary,
  ) {
    writer.A0("name")
    qx.b_2.a.b(writer, customScalarAdapters, value.name)
    writer.A0("address")
    qx.b_2.b(qx.b_2.c(BrandInfoAdapter, true)).b(writer, customScalarAdapters,
        value.address)
    writer.A0("brandProduct")
    qx.b_2.b(qx.b_2.c(BrandProductAdapter)).b(writer,
        customScalarAdapters, value.brandProduct)
    writer.A0("geoLocation")
    qx.b_2.b(qx.b_2.c(CoordinatesAdapter)).b(writer, customScalarAdapters,
        value.geoLocation)
  }
}
