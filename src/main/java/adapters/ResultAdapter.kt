package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Fee
import app.hotel.graphql.ChargeItemAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Maps a Fee entry the way TypenameWithFragmentAdapter maps a Tax: a required __typename plus the
 * TaxFeeChargeFields read from the same object.
 */
object ResultAdapter : Adapter<Fee> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fee {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment's fields are read from the same object again
    reader.rewind()
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
    return Fee(
      typename = typename ?: missingField(reader, "__typename"),
      taxFeeChargeFields = taxFeeChargeFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fee) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
