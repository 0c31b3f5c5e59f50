package app.hotel.graphql

/**
 * Maps RatePlan2's fifteen fields. code is the only one checked for null before construction;
 * every other field may remain null.
 */
object RatePlanAdapter4 : qx.a_2<HotelRatePlanBaseDetails.RatePlan2> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelRatePlanBaseDetails.RatePlan2 {
      var code: String? = null
      var childStay: HotelRatePlanBaseDetails.ChildStay? = null
      var ratePlanCategories: List<String?>? = null
      var bookingWindows: List<HotelRatePlanBaseDetails.DateRange?>? = null
      var taxInclusive: Boolean? = null
      var maxRoomsPerBooking: Int? = null
      var requiresCP: Boolean? = null
      var extraPersonChargeExcluded: Boolean? = null
      var name: String? = null
      var title: String? = null
      var subTitle: String? = null
      var longDescription: String? = null
      var shortDescription: String? = null
      var disclaimerText: String? = null
      var memberRate: Boolean? = null
      while (true) {
        // Branches 0 to 14 are positions in RATE_PLAN_FIELD_NAMES. Adding or moving a name there
        // requires renumbering these branches and keeping the writer in the same field order.
        when (reader.o1(RATE_PLAN_FIELD_NAMES)) {
          0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
          1 -> childStay = qx.b_2.b(qx.b_2.d(ChildStayAdapter)).a(reader, customScalarAdapters)
          // The declared type List<String?>? allows both a null list and null entries inside it.
          2 -> ratePlanCategories = qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
          // The declared type List<DateRange?>? allows a null list, and also null DateRange
          // entries within a list.
          3 -> bookingWindows = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(DateRangeAdapter)))).a(reader, customScalarAdapters)
          4 -> taxInclusive = qx.b_2.l.a(reader, customScalarAdapters)
          5 -> maxRoomsPerBooking = qx.b_2.k.a(reader, customScalarAdapters)
          6 -> requiresCP = qx.b_2.l.a(reader, customScalarAdapters)
          7 -> extraPersonChargeExcluded = qx.b_2.l.a(reader, customScalarAdapters)
          8 -> name = qx.b_2.i.a(reader, customScalarAdapters)
          9 -> title = qx.b_2.i.a(reader, customScalarAdapters)
          10 -> subTitle = qx.b_2.i.a(reader, customScalarAdapters)
          11 -> longDescription = qx.b_2.i.a(reader, customScalarAdapters)
          12 -> shortDescription = qx.b_2.i.a(reader, customScalarAdapters)
          13 -> disclaimerText = qx.b_2.i.a(reader, customScalarAdapters)
          14 -> memberRate = qx.b_2.l.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without any field other than code still yields a RatePlan2, with that field
      // left null.
      if (code == null) qx.f_2.a(reader, "code")
      return HotelRatePlanBaseDetails.RatePlan2(
        code = code,
        childStay = childStay,
        ratePlanCategories = ratePlanCategories,
        bookingWindows = bookingWindows,
        taxInclusive = taxInclusive,
        maxRoomsPerBooking = maxRoomsPerBooking,
        requiresCP = requiresCP,
        extraPersonChargeExcluded = extraPersonChargeExcluded,
        name = name,
        title = title,
        subTitle = subTitle,
        longDescription = longDescription,
        shortDescription = shortDescription,
        disclaimerText = disclaimerText,
        memberRate = memberRate
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: HotelRatePlanBaseDetails.RatePlan2
    ) {
      // Fields are written in the order of RATE_PLAN_FIELD_NAMES, each name followed by its value.
      writer.A0("code")
      qx.b_2.a.b(writer, customScalarAdapters, value.code)

      writer.A0("childStay")
      qx.b_2.b(qx.b_2.d(ChildStayAdapter)).b(writer, customScalarAdapters, value.childStay)

      writer.A0("ratePlanCategories")
      qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.ratePlanCategories)

      writer.A0("bookingWindows")
      qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(DateRangeAdapter)))).b(writer, customScalarAdapters, value.bookingWindows)

      writer.A0("taxInclusive")
      qx.b_2.l.b(writer, customScalarAdapters, value.taxInclusive)

      writer.A0("maxRoomsPerBooking")
      qx.b_2.k.b(writer, customScalarAdapters, value.maxRoomsPerBooking)

      writer.A0("requiresCP")
      qx.b_2.l.b(writer, customScalarAdapters, value.requiresCP)

      writer.A0("extraPersonChargeExcluded")
      qx.b_2.l.b(writer, customScalarAdapters, value.extraPersonChargeExcluded)

      writer.A0("name")
      qx.b_2.i.b(writer, customScalarAdapters, value.name)

      writer.A0("title")
      qx.b_2.i.b(writer, customScalarAdapters, value.title)

      writer.A0("subTitle")
      qx.b_2.i.b(writer, customScalarAdapters, value.subTitle)

      writer.A0("longDescription")
      qx.b_2.i.b(writer, customScalarAdapters, value.longDescription)

      writer.A0("shortDescription")
      qx.b_2.i.b(writer, customScalarAdapters, value.shortDescription)

      writer.A0("disclaimerText")
      qx.b_2.i.b(writer, customScalarAdapters, value.disclaimerText)

      writer.A0("memberRate")
      qx.b_2.l.b(writer, customScalarAdapters, value.memberRate)
    }

    private val RATE_PLAN_FIELD_NAMES: List<String> = listOf(
      "code",
      "childStay",
      "ratePlanCategories",
      "bookingWindows",
      "taxInclusive",
      "maxRoomsPerBooking",
      "requiresCP",
      "extraPersonChargeExcluded",
      "name",
      "title",
      "subTitle",
      "longDescription",
      "shortDescription",
      "disclaimerText",
      "memberRate",
    )
}
