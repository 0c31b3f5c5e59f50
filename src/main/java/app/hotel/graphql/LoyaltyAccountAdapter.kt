/*
 * Reads and writes LoyaltyDetails, whose accountNumber and programCode are both required. Parsing
 * gathers them in any order and rejects an object that lacks either one.
 */
package app.hotel.graphql

import app.hotel.graphql.PaymentDetailFields.LoyaltyDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object LoyaltyAccountAdapter : Adapter<LoyaltyDetails> {
  private val FIELD_NAMES = listOf("accountNumber", "programCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyDetails {
    var accountNumber: String? = null
    var programCode: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The non-nullable StringAdapter matches the non-null String fields of LoyaltyDetails.
        0 -> accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> programCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The presence checks run only after the whole object is read, so {"programCode":"x"} parses
    // fully and then missingField throws for accountNumber.
    return LoyaltyDetails(
      accountNumber = accountNumber ?: missingField(reader, "accountNumber"),
      programCode = programCode ?: missingField(reader, "programCode")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyDetails
  ) {
    // Names go into an already open object, because beginObject and endObject are the caller's
    // job.
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("programCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.programCode)
  }
}
