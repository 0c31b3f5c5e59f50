/*
 * Converts one GetLandeVoQuery.Tax. fromJson reads __typename, rewinds, and lets ChargeItemAdapter
 * read its fields from the same object. toJson writes __typename and then those fragment fields
 * inline.
 */
package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * A room-rate tax with the same shape as TaxAdapter and FeeAdapter: __typename plus the
 * ChargeItemAdapter fragment.
 */
internal object ChargeAdapter : Adapter<GetLandeVoQuery.Tax> {
    /**
     * Only __typename is matched by name here. The loop ends on any result other than 0, and
     * ChargeItemAdapter picks up the remaining fields after the rewind.
     */
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Tax {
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
      // This check runs after the fragment read, so an error from ChargeItemAdapter is raised
      // first. missingField throws, so the returned Tax always has a non-null __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetLandeVoQuery.Tax(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLandeVoQuery.Tax) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
