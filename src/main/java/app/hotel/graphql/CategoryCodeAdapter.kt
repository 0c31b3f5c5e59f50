package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object CategoryCodeAdapter : a_2<CategoryGroup2> {
  private val RESPONSE_NAMES = listOf("code", "description", "displayIndex")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): CategoryGroup2 {
    var code: String? = null
    var description: String? = null
    var displayIndex: Int? = null

    // No field is checked after the loop. For example, an object holding only "code" yields a
    // CategoryGroup2 with description and displayIndex null.
    loop@ while (true) {
      // code and description share one adapter, so swapping their positions would not fail. It
      // would only mislabel the values.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> code = b_2.i.a(reader, customScalarAdapters)
        1 -> description = b_2.i.a(reader, customScalarAdapters)
        2 -> displayIndex = b_2.k.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CategoryGroup2(
      code = code,
      description = description,
      displayIndex = displayIndex
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: CategoryGroup2,
  ) {
    // Keys are written in RESPONSE_NAMES order, the same names a reads.
    writer.A0("code")
    b_2.i.b(writer, customScalarAdapters, value.code)
    writer.A0("description")
    b_2.i.b(writer, customScalarAdapters, value.description)
    writer.A0("displayIndex")
    b_2.k.b(writer, customScalarAdapters, value.displayIndex)
  }
}
