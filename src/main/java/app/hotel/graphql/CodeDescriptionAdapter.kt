package app.hotel.graphql

object CodeDescriptionAdapter: qx.a_2<AmenityCategoryFields> {
  private val FIELD_NAMES = listOf("code", "description")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): AmenityCategoryFields {
    var code: String? = null
    var description: String? = null
    while(true) {
      when(reader.o1(FIELD_NAMES)) {
        0 -> code = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> description = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is checked, so input without code or description gives an object with both set
    // to null.
    return AmenityCategoryFields(code = code, description = description)
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: AmenityCategoryFields,
  ) {
    // Order and adapters match the branches in a.
    writer.A0("code")
    qx.b_2.i.b(writer, customScalarAdapters, value.code)
    writer.A0("description")
    qx.b_2.i.b(writer, customScalarAdapters, value.description)
  }
}
