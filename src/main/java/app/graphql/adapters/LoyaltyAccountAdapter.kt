package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.LoyaltyDetails
import java.io.IOException
import kotlin.KotlinNothingValueException

object LoyaltyAccountAdapter : qx.a_2<LoyaltyDetails> {
  private val RESPONSE_NAMES: List<String> = listOf("accountNumber", "programCode")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): LoyaltyDetails {
    var accountNumber: String? = null
    var programCode: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> accountNumber = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> programCode = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both keys are required. The checks run after the whole loop, so a missing accountNumber is
    // reported before programCode.
    if (accountNumber == null) {
      qx.f_2.a(reader, "accountNumber")
      // Reached only if the call above returns, and stops a null from reaching LoyaltyDetails.
      throw KotlinNothingValueException()
    }
    if (programCode == null) {
      qx.f_2.a(reader, "programCode")
      throw KotlinNothingValueException()
    }
    return LoyaltyDetails(accountNumber = accountNumber, programCode = programCode)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: LoyaltyDetails) {
    writer.A0("accountNumber")
    qx.b_2.a.b(writer, customScalarAdapters, value.accountNumber)
    writer.A0("programCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.programCode)
  }
}
