/*
 * Converts one item of CommitShoppingCart's fees list. fromJson reads __typename, rewinds to the
 * start of the item, and lets ChargeItemAdapter read the charge fields from it. toJson writes
 * __typename and then the fragment's fields into the same object. BookingAdapter wraps this
 * adapter in obj(true), which buffers each item so the rewind can work.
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

internal object FeeAdapter : Adapter<UpdateReservationMutation.Fee> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReservationMutation.Fee {
        var __typename: String? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // The fragment is read again from the start of the same object
      reader.rewind()
      val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
      // missingField throws, so a fee object without __typename fails even after its charge fields
      // were read successfully.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return UpdateReservationMutation.Fee(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateReservationMutation.Fee) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
