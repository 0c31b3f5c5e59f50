/*
 * Converts one gift card object of the gift-cards response between JSON and
 * GetMilestoneGiftCardsQuery.GiftCard. fromJson collects the five known keys into locals, requires
 * code, then builds the GiftCard, handing the image key to GiftCardImageAdapter. toJson writes the
 * same five keys in a fixed order, null ones included, so the output has an explicit null rather
 * than a missing key. GiftCardListAdapter calls this adapter for each element of giftCards.
 */
package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GiftCardAdapter: Adapter<GetMilestoneGiftCardsQuery.GiftCard> {
  /**
   * Each key's position here is the number matched in fromJson's when, so inserting or reordering
   * a key means renumbering the branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "type",
          "code",
          "name",
          "description",
          "image",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMilestoneGiftCardsQuery.GiftCard {
    var type: String? = null
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var image: GetMilestoneGiftCardsQuery.Image? = null
    while (true) {
      // selectName gives the index of the next key in RESPONSE_NAMES, and any other result ends
      // the loop; a repeated key just overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() handles the braces of the image object and nullable() lets image be JSON null,
        // both around GiftCardImageAdapter.
        4 -> image = GiftCardImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // This check comes after the loop because keys may arrive in any order; a response without a
    // code key reaches missingField and no GiftCard is built.
    if (code == null) {
      missingField(reader, "code")
    }
    return GetMilestoneGiftCardsQuery.GiftCard(
            type = type,
            code = code,
            name = name,
            description = description,
            image = image
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMilestoneGiftCardsQuery.GiftCard) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("image")
    GiftCardImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
