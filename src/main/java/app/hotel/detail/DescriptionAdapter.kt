package app.hotel.detail

public object DescriptionAdapter :
    qx.a_2<TaxAndFeeFields.Description> {
    private val FIELD_NAMES: List<String> = listOf(
        "shortText",
        "longText"
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            TaxAndFeeFields.Description {
        var shortText: String? = null
        var longText: String? = null
        while (true) {
            // Branch numbers are positions in FIELD_NAMES; any other result ends the loop.
            when (reader.o1(FIELD_NAMES)) {
                0 -> shortText = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> longText = qx.b_2.i.a(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // The call after ?: cannot return, which is what lets shortText be passed as non-null
        // below.
        shortText ?: qx.f_2.a(reader, "shortText")
        return TaxAndFeeFields.Description(
        shortText, longText)
    }

    override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: TaxAndFeeFields.Description
    ) {
        writer.A0("shortText")
        qx.b_2.a.b(writer, customScalarAdapters, value.shortText)
        writer.A0("longText")
        qx.b_2.i.b(writer, customScalarAdapters, value.longText)
    }
}
