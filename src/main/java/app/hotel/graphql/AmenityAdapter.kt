package app.hotel.graphql

object AmenityAdapter: qx.a_2<HotelAmenityFields> {
  /**
   * Eleven names map to branches 0 to 10 by position. Add new names at the end, or renumber every
   * branch.
   */
  private val FIELD_NAMES = listOf("code", "description", "charge", "fees", "displayIndex", "iconCode", "featured", "categories", "operatingDaysAndHours", "distance", "business")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelAmenityFields {
    var code: String? = null
    var description: String? = null
    var charge: Boolean? = null
    var fees: Double? = null
    var displayIndex: Int? = null
    var iconCode: String? = null
    var featured: Boolean? = null
    var categories: List<HotelAmenityFields.Category?>? = null
    var operatingDaysAndHours: List<HotelAmenityFields.OperatingDaysAndHour?>? = null
    var distance: HotelAmenityFields.Distance? = null
    var business: Boolean? = null
    while(true) {
      when(reader.o1(FIELD_NAMES)) {
        // code is read with qx.b_2.a, while description and iconCode use qx.b_2.i. The write side
        // in b uses the same split.
        0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> description = qx.b_2.i.a(reader, customScalarAdapters)
        2 -> charge = qx.b_2.l.a(reader, customScalarAdapters)
        3 -> fees = qx.b_2.j.a(reader, customScalarAdapters)
        4 -> displayIndex = qx.b_2.k.a(reader, customScalarAdapters)
        5 -> iconCode = qx.b_2.i.a(reader, customScalarAdapters)
        6 -> featured = qx.b_2.l.a(reader, customScalarAdapters)
        // The flag passed with nested adapters is true here but false in GuestProfileAdapter. b
        // repeats each chain with the same flag.
        7 -> categories = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(CategoryAdapter, true)))).a(reader, customScalarAdapters)
        8 -> operatingDaysAndHours = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameFragmentAdapter, true)))).a(reader, customScalarAdapters)
        9 -> distance = qx.b_2.b(qx.b_2.c(HotelAmenityFields_Distance_ResponseAdapter, true)).a(reader, customScalarAdapters)
        10 -> business = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // code is the only field checked after reading; the other ten may be null in the result.
    if (code == null) {
      qx.f_2.a(reader, "code")
    }
    return HotelAmenityFields(code = code, description = description, charge = charge, fees = fees,
        displayIndex = displayIndex, iconCode = iconCode, featured = featured, categories = categories,
        operatingDaysAndHours = operatingDaysAndHours, distance = distance, business = business)
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: HotelAmenityFields,
  ) {
    // Write order mirrors FIELD_NAMES, and each field pairs with the adapter chain of its branch
    // in a.
    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)
    writer.A0("description")
    qx.b_2.i.b(writer, customScalarAdapters, value.description)
    writer.A0("charge")
    qx.b_2.l.b(writer, customScalarAdapters, value.charge)
    writer.A0("fees")
    qx.b_2.j.b(writer, customScalarAdapters, value.fees)
    writer.A0("displayIndex")
    qx.b_2.k.b(writer, customScalarAdapters, value.displayIndex)
    writer.A0("iconCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.iconCode)
    writer.A0("featured")
    qx.b_2.l.b(writer, customScalarAdapters, value.featured)
    writer.A0("categories")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(CategoryAdapter, true)))).b(writer, customScalarAdapters, value.categories)
    writer.A0("operatingDaysAndHours")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypenameFragmentAdapter, true)))).b(writer, customScalarAdapters, value.operatingDaysAndHours)
    writer.A0("distance")
    qx.b_2.b(qx.b_2.c(HotelAmenityFields_Distance_ResponseAdapter, true)).b(writer, customScalarAdapters, value.distance)
    writer.A0("business")
    qx.b_2.l.b(writer, customScalarAdapters, value.business)
  }
}
