/*
 * Converts one item of CommitShoppingCart's taxes list, in the same shape FeeAdapter uses for
 * fees. fromJson reads __typename, rewinds the reader, and lets ChargeItemAdapter read the charge
 * fields from that same object. toJson writes __typename and then the fragment fields inline. The
 * rewind relies on BookingAdapter wrapping this adapter in obj(true), which buffers each item.
 */
package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.UpdateReservationMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

internal object TaxAdapter : Adapter<UpdateReservationMutation.Tax> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReservationMutation.Tax {
        var __typename: String? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // The fragment is read again from the start of the same object
      reader.rewind()
      // Without the rewind just above, ChargeItemAdapter would start after the key loop at the end
      // of the item and find nothing to read.
      val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so an error from ChargeItemAdapter is raised
      // before a missing __typename. missingField throws, so the returned Tax always has one.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return UpdateReservationMutation.Tax(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateReservationMutation.Tax) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
