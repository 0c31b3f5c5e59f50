/*
 * Builds a TotalTaxes value from one JSON object read in two passes: first only __typename is
 * taken, then after a rewind PriceAdapter reads the same object into itemizedTaxFeeAmountFields.
 * Writing mirrors it, with __typename first and PriceAdapter's fields following in the same
 * object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedNodeAdapter2 : Adapter<ReservationChargesFields.TotalTaxes> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationChargesFields.TotalTaxes {
      var typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME_FIELD_NAMES)) {
          // Index 0 is the only match in the one-name list; any other result leaves the loop.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
      // This check follows PriceAdapter's read, so an object lacking __typename is parsed by
      // PriceAdapter first and only then rejected.
      if (typename == null) missingField(reader, "__typename")
      return ReservationChargesFields.TotalTaxes(
        __typename = typename,
        itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReservationChargesFields.TotalTaxes
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called without obj(), PriceAdapter writes its fields alongside __typename instead of in a
      // nested object.
      PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }

    private val TYPENAME_FIELD_NAMES: List<String> = listOf(
      "__typename",
    )
}
