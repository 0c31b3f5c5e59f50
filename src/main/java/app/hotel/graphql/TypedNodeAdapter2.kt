package app.hotel.graphql

/**
 * Same two-pass shape as TypedFragmentAdapter2: __typename is read first, then PriceAdapter reads
 * the same object into itemizedTaxFeeAmountFields.
 */
object TypedNodeAdapter2 : qx.a_2<HotelTaxDetails.TotalTaxes> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelTaxDetails.TotalTaxes {
      var typename: String? = null
      while (true) {
        when (reader.o1(TYPENAME_FIELD_NAMES)) {
          0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.q()
      val itemizedTaxFeeAmountFields = PriceAdapter.a(reader, customScalarAdapters)
      if (typename == null) qx.f_2.a(reader, "__typename")
      return HotelTaxDetails.TotalTaxes(
        __typename = typename,
        itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: HotelTaxDetails.TotalTaxes
    ) {
      writer.A0("__typename")
      qx.b_2.a.b(writer, customScalarAdapters, value.__typename)

      // PriceAdapter writes with the same writer directly after __typename, mirroring the read.
      PriceAdapter.b(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }

    private val TYPENAME_FIELD_NAMES: List<String> = listOf(
      "__typename",
    )
}
