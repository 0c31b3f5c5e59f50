package app.hotel.detail

import booking.request.DecimalTypes
import decimal.Decimal

public object TaxAndFeeFieldsAdapter :
    qx.a_2<TaxAndFeeFields> {
    /**
     * Positions in this list are the branch numbers in a(); change both together when adding or
     * reordering fields.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "type",
        "frequency",
        "percentage",
        "amount",
        "description",
        "currencyCode",
        "startDate",
        "endDate"
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            TaxAndFeeFields {
        var type: String? = null
        var frequency: String? = null
        var percentage: Decimal? = null
        var amount: Decimal? = null
        var description: TaxAndFeeFields.Description? = null
        var currencyCode: String? = null
        var startDate: String? = null
        var endDate: String? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> type = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> frequency = qx.b_2.i.a(reader,
                        customScalarAdapters)
                // percentage and amount share the adapter obtained for DecimalType; the write path
                // must use the same type.
                2 -> percentage = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.DecimalType))
                        .a(reader, customScalarAdapters)
                3 -> amount = qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.DecimalType))
                        .a(reader, customScalarAdapters)
                4 -> description = qx.b_2.b(qx.b_2.d(DescriptionAdapter,
                        false, 1, null)).a(reader, customScalarAdapters)
                5 -> currencyCode = qx.b_2.a.a(reader, customScalarAdapters)
                6 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
                7 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // None of these calls after ?: can return; that is what lets the four required fields be
        // passed as non-null. frequency, percentage, amount and description stay nullable and are
        // not checked.
        type ?: qx.f_2.a(reader, "type")
        currencyCode ?: qx.f_2.a(reader, "currencyCode")
        startDate ?: qx.f_2.a(reader, "startDate")
        endDate ?: qx.f_2.a(reader, "endDate")
        return TaxAndFeeFields(
        type, frequency, percentage, amount, description, currencyCode,
                startDate, endDate)
    }

    override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: TaxAndFeeFields
    ) {
        // Each field name is passed in FIELD_NAMES order, even when its value is null.
        writer.A0("type")
        qx.b_2.a.b(writer, customScalarAdapters, value.type)
        writer.A0("frequency")
        qx.b_2.i.b(writer, customScalarAdapters, value.frequency)
        writer.A0("percentage")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.DecimalType))
                .b(writer, customScalarAdapters, value.percentage)
        writer.A0("amount")
        qx.b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.DecimalType))
                .b(writer, customScalarAdapters, value.amount)
        writer.A0("description")
        qx.b_2.b(qx.b_2.d(DescriptionAdapter, false, 1, null)).b(writer,
                customScalarAdapters, value.description)
        writer.A0("currencyCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("startDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.startDate)
        writer.A0("endDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.endDate)
    }
}
