/*
 * Reads and writes a Fee, which combines an object's __typename with the charge fields that
 * ChargeItemAdapter parses from the same object. fromJson finds __typename, rewinds to the
 * object's start for ChargeItemAdapter, and then checks __typename. toJson writes __typename
 * followed directly by the fragment's fields. AvailabilityRoomDataAdapter reads fees through
 * obj(true), which buffers each object so the rewind can replay it.
 */
package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.GetLandeVoQuery.Fee
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object OfferFragmentAdapter : Adapter<Fee> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fee {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.rewind()
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
    // This check runs after ChargeItemAdapter has read the object, so a charge parse error is
    // reported before a missing __typename.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return Fee(__typename = typename, taxFeeChargeFields = taxFeeChargeFields)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fee) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
