/*
 * Reads and writes TaxAndFeesFields as JSON. fromJson walks the object's keys into local
 * variables, fetching the Decimal adapter from customScalarAdapters for percentage and amount and
 * passing description to DescriptionAdapter wrapped by obj() and nullable(). It then calls
 * missingField if type never arrived. toJson uses the same adapters and the same key order, so a
 * value it writes reads back field for field.
 */
package app.fees

import app.fees.TaxAndFeesFields.Description
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TaxAndFeesFieldsAdapter : com.apollographql.apollo.api.Adapter<TaxAndFeesFields> {
  /**
   * selectName answers with an index into this list, so each when branch below depends on this
   * order; reordering the names without the branches would fill the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("type", "frequency", "percentage", "amount", "description")

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): TaxAndFeesFields {
    var type: String? = null
    var frequency: String? = null
    var percentage: Decimal? = null
    var amount: Decimal? = null
    var description: Description? = null
    // Keys that are absent leave their field null, and a repeated key overwrites the earlier
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> frequency = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // percentage and amount share the Decimal adapter registered under
        // DecimalTypes.decimalType.
        2 -> percentage = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
          .fromJson(reader, customScalarAdapters)
        3 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
          .fromJson(reader, customScalarAdapters)
        // obj() writes the start and end of the nested object that DescriptionAdapter itself
        // leaves out, and nullable() lets an explicit null through as a null description.
        4 -> description = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only type is mandatory; missingField must not return, or type could not pass as non-null.
    if (type == null) com.apollographql.apollo.api.missingField(reader, "type")

    return TaxAndFeesFields(
      type = type,
      frequency = frequency,
      percentage = percentage,
      amount = amount,
      description = description
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    value: TaxAndFeesFields,
  ) {
    writer.name("type")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("frequency")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)
    writer.name("percentage")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
      .toJson(writer, customScalarAdapters, value.percentage)
    writer.name("amount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
      .toJson(writer, customScalarAdapters, value.amount)
    writer.name("description")
    DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.description)
  }
}
