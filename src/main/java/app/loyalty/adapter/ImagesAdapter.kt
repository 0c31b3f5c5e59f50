package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Adjusted
import loyalty.transactions.LoyaltyPointsTransactionFieldsAdapter
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.f_2
import ux.g_2

/**
 * Adjusted is its __typename plus the LoyaltyPointsTransactionFields read from the same JSON
 * object.
 */
internal object ImagesAdapter : Adapter<Adjusted> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): Adjusted {
    var __typename: String? = null
    while (true) {
      // Only __typename is recognised here, and the first other result stops the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.q()
    val loyaltyPointsTransactionFields = LoyaltyPointsTransactionFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename goes to qx.f_2.a.
    return Adjusted(
        __typename = __typename ?: qx.f_2.a(reader, "__typename"),
        loyaltyPointsTransactionFields = loyaltyPointsTransactionFields)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: Adjusted,
  ) {
    writer.A0("__typename")
    Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object after __typename, not under a separate name.
    LoyaltyPointsTransactionFieldsAdapter.toJson(writer, customScalarAdapters,
        value.loyaltyPointsTransactionFields)
  }

  private val RESPONSE_NAMES: List<String> =
      listOf(
          "__typename",
      )
}
