package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.UpdateGuestDetailsMutation

/**
 * accountNumber and programCode are required strings; status is optional.
 */
object LoyaltyDetailsAdapter : Adapter<UpdateGuestDetailsMutation.LoyaltyDetails> {
  private val RESPONSE_KEYS = listOf("accountNumber", "programCode", "status")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.LoyaltyDetails {
    var accountNumber: kotlin.String? = null
    var programCode: kotlin.String? = null
    var status: kotlin.String? = null
    while (true) {
      // A key seen twice keeps its last value, since each branch simply reassigns.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> programCode = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checked only after the loop, so the keys may arrive in any order; either one absent calls
    // missingField.
    if (accountNumber == null) missingField(reader, "accountNumber")
    if (programCode == null) missingField(reader, "programCode")
    return UpdateGuestDetailsMutation.LoyaltyDetails(
        accountNumber = accountNumber,
        programCode = programCode,
        status = status,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateGuestDetailsMutation.LoyaltyDetails
  ) {
    // Output order is fixed by these calls, not by the order keys were read.
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("programCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.programCode)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
