package app.hotel.graphql2

import app.hotel.graphql.PaymentScheduleItemAdapter
import app.hotel.roomlist.FetchHotelQuery

object TypedNodeAdapter : qx.a_2<FetchHotelQuery.Fee> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.Fee {
      var typename: kotlin.String? = null
      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same reader is passed on after the loop, so the tax and fee fields are read from this
      // object as well.
      reader.q()
      val hotelTaxAndFeeFields = PaymentScheduleItemAdapter.a(reader, customScalarAdapters)
      // typename goes through qx.f_2.a when the loop never set it.
      return FetchHotelQuery.Fee(
        typename = typename ?: qx.f_2.a(reader, "__typename"),
        hotelTaxAndFeeFields = hotelTaxAndFeeFields
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.Fee) {
      writer.A0("__typename")
      qx.b_2.a.b(writer, customScalarAdapters, value.typename)
      // The nested fields are written right after __typename into the same object.
      PaymentScheduleItemAdapter.b(writer, customScalarAdapters, value.hotelTaxAndFeeFields)
    }

    private val FIELD_NAMES = listOf(
      "__typename"
    )
  }
