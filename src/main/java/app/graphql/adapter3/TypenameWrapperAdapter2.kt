/*
 * Reads an object that carries a __typename plus the fields of a fragment. It takes __typename
 * itself and hands the rest to ChargeItemAdapter from app.hotel.graphql. fromJson goes over the
 * object twice: once here for __typename, and once, after rewind(), inside ChargeItemAdapter.
 */
package app.graphql.adapter3

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.roomrate.LandeVoQuery.Tax
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameWrapperAdapter2 : Adapter<Tax> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tax {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // ChargeItemAdapter reads from the start of the same object that was just scanned. The
    // missingField check on __typename runs only after this second read has finished.
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
    return Tax(
    	__typename = _typename ?: missingField(reader, "__typename"),
    	taxFeeChargeFields = taxFeeChargeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Tax,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment fields, so ChargeItemAdapter writes them into the
    // same object, right after __typename.
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
