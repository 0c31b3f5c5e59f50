/*
 * Reads and writes the loyaltyDetails object of UpdatePaymentMutation, where accountNumber and
 * programCode are both required strings. fromJson gathers them in any order and then rejects the
 * object if either never appeared. toJson writes both in a fixed order.
 */
package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.LoyaltyDetails
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyAccountAdapter : Adapter<LoyaltyDetails> {
  private val RESPONSE_NAMES: List<String> = listOf("accountNumber", "programCode")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyDetails {
    var accountNumber: String? = null
    var programCode: String? = null
    // A repeated name keeps the last value read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> programCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in field order, so an empty object {} is reported as missing accountNumber
    // even though programCode is absent too. missingField throws, which lets the constructor take
    // both values as non-null.
    if (accountNumber == null) {
      missingField(reader, "accountNumber")
    }
    if (programCode == null) {
      missingField(reader, "programCode")
    }
    return LoyaltyDetails(accountNumber = accountNumber, programCode = programCode)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDetails) {
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("programCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.programCode)
  }
}
