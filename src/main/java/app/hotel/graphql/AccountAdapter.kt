/*
 * Converts loyalty account JSON to and from PrimaryGuestDetailFields.LoyaltyDetails. fromJson
 * collects the three known keys in any order, then requires the first two to be present. toJson
 * writes all three names into an object the caller has already opened.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AccountAdapter : Adapter<PrimaryGuestDetailFields.LoyaltyDetails> {
  /**
   * Order matters here: selectName returns an index into this list, and the when branches below
   * match that index as 0, 1 and 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf("accountNumber", "programCode", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryGuestDetailFields.LoyaltyDetails {
    var accountNumber: String? = null
    var programCode: String? = null
    var status: String? = null
    while (true) {
      // Any result other than 0, 1 or 2 ends the loop, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          programCode = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        2 -> {
          // Only status may be absent or null, so {"accountNumber":"A1","programCode":"P"} yields
          // status = null.
          status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    // missingField throws, so a payload lacking either required key fails here and no object is
    // built.
    if (accountNumber == null) {
      missingField(reader, "accountNumber")
    }
    if (programCode == null) {
      missingField(reader, "programCode")
    }
    return PrimaryGuestDetailFields.LoyaltyDetails(
      accountNumber =
      accountNumber,
      programCode = programCode,
      status = status
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrimaryGuestDetailFields.LoyaltyDetails
  ) {
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)

    writer.name("programCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.programCode)

    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
