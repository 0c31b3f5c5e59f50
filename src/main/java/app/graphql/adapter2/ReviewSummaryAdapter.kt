package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

/**
 * None of the five fields is checked after reading, so a response without any of these keys still
 * gives a Rating2 holding only nulls.
 */
object ReviewSummaryAdapter : qx.a_2<GetHotelQuery.Rating2> {
  private val RESPONSE_KEYS = listOf(
    "reviews",
    "value",
    "maxValue",
    "source",
    "recommends"
  )

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.Rating2 {
    var reviews: Int? = null
    var value: String? = null
    var maxValue: String? = null
    var source: String? = null
    var recommends: Int? = null

    loop@ while (true) {
      // Each branch number is that key's position in RESPONSE_KEYS, so reordering the list means
      // renumbering these branches.
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> reviews = b_2.k.a(reader, customScalarAdapters)
        1 -> value = b_2.i.a(reader, customScalarAdapters)
        2 -> maxValue = b_2.i.a(reader, customScalarAdapters)
        3 -> source = b_2.i.a(reader, customScalarAdapters)
        4 -> recommends = b_2.k.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.Rating2(
      reviews = reviews,
      value = value,
      maxValue = maxValue,
      source = source,
      recommends = recommends
    )
  }

  /**
   * Keys go out in RESPONSE_KEYS order, and each one is written on every call whatever its value.
   */
  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.Rating2
  ) {
    writer.A0("reviews")
    b_2.k.b(writer, customScalarAdapters, value_.reviews)

    writer.A0("value")
    b_2.i.b(writer, customScalarAdapters, value_.value)

    writer.A0("maxValue")
    b_2.i.b(writer, customScalarAdapters, value_.maxValue)

    writer.A0("source")
    b_2.i.b(writer, customScalarAdapters, value_.source)

    writer.A0("recommends")
    b_2.k.b(writer, customScalarAdapters, value_.recommends)
  }
}
