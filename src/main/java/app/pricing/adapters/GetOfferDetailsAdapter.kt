/*
 * Reads and writes the top level of the GetOfferDetails response. Its single field
 * "getOfferDetails" is handed to OfferAdapter, wrapped so that it is read as its own nested object
 * and may be null. Both fromJson and toJson assume the caller has already opened the enclosing
 * JSON object, because neither begins or ends one itself.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object GetOfferDetailsAdapter : Adapter<GetOfferDetailsQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("getOfferDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.Data {
    var getOfferDetails: GetOfferDetailsQuery.GetOfferDetails? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // An explicit null and an absent key both leave the offer null, because no missingField
        // check follows.
        0 -> getOfferDetails =
            OfferAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    return GetOfferDetailsQuery.Data(
      getOfferDetails = getOfferDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.Data,
  ) {
    writer.name("getOfferDetails")
    OfferAdapter.obj().nullable().toJson(writer,customScalarAdapters, value.getOfferDetails)
  }
}
