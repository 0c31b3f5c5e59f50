/*
 * Reads a LandeVoQuery.Fee in two passes over one object. The first pass finds __typename, then
 * the reader rewinds and ChargeItemAdapter reads the TaxFeeChargeFields fragment. Writing merges
 * both into a single JSON object.
 */
package app.graphql.adapter3

import app.hotel.graphql.TaxFeeChargeFields
import app.hotel.graphql.ChargeItemAdapter
import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameProductAdapter : Adapter<LandeVoQuery.Fee> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.Fee {
    // This is not a copy, so rewind() acts on the caller's reader. RoomRateSummaryAdapter supplies
    // one through obj(true).
    val rewindedJsonReader: JsonReader = reader
    var __typename: String? = null
    // Only index 0 keeps the loop going, and a repeated __typename overwrites the earlier one.
    while (rewindedJsonReader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.rewind()
    // rewind() runs before this, and ChargeItemAdapter reads the charge fields from the same reader.
    val taxFeeChargeFields: TaxFeeChargeFields = ChargeItemAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.Fee(
      __typename = __typename ?: missingField(rewindedJsonReader, "__typename"),
      taxFeeChargeFields = taxFeeChargeFields
    )
  }

  /**
   * ChargeItemAdapter writes its fields under no name of its own, so they land in the same object
   * right after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.Fee) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
