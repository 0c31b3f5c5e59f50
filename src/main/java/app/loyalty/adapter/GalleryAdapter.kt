/*
 * Reads an Earned entry in two passes: the first collects only __typename, then the reader is
 * rewound and LoyaltyPointsTransactionFieldsAdapter reads the same object for the fragment fields.
 * toJson writes __typename and then lets the fragment adapter write its fields into the same JSON
 * object, so the nested fragment value appears flat in the output.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Earned
import loyalty.transactions.LoyaltyPointsTransactionFieldsAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object GalleryAdapter : Adapter<Earned> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Earned {
    var __typename: String? = null
    // Only __typename is matched here; the loop ends at the first index outside the list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    val loyaltyPointsTransactionFields = LoyaltyPointsTransactionFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename goes to missingField.
    return Earned(
        __typename = __typename ?: missingField(reader, "__typename"),
        loyaltyPointsTransactionFields = loyaltyPointsTransactionFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Earned,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LoyaltyPointsTransactionFieldsAdapter.toJson(writer, customScalarAdapters,
        value.loyaltyPointsTransactionFields)
  }

  /**
   * Holds only __typename; the fragment's own names are matched by its adapter.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "__typename",
      )
}
