package app.hotel.detail

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object AddressAdapter : a_2<HotelSummaryFields.Address> {
  /**
   * The when branches in a() map 0, 1 and 2 to these positions, so reordering this list means
   * reordering the branches.
   */
  private val RESPONSE_NAMES = listOf("city", "subdivision", "country")

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryFields.Address {
    var city: kotlin.String? = null
    var subdivision: kotlin.String? = null
    var country: kotlin.String? = null

    // Any result other than 0 to 2 ends the loop; a field that never matched stays null.
    while(true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> city = b_2.i.a(reader, customScalarAdapters)
        1 -> subdivision = b_2.i.a(reader, customScalarAdapters)
        2 -> country = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.hotel.detail.HotelSummaryFields.Address(
            city = city,
            subdivision = subdivision,
            country = country
     )
  }

  /**
   * All three names are written even when their values are null.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2,
      value: HotelSummaryFields.Address) {
    writer.A0("city")
    b_2.i.b(writer, customScalarAdapters, value.city)
    writer.A0("subdivision")
    b_2.i.b(writer, customScalarAdapters, value.subdivision)
    writer.A0("country")
    b_2.i.b(writer, customScalarAdapters, value.country)
  }
}
