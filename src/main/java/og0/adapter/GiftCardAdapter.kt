package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

/**
 * One gift card, where code is the only field checked after reading.
 */
object GiftCardAdapter: qx.a_2<GetMilestoneGiftCardsQuery.GiftCard> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "type",
          "code",
          "name",
          "description",
          "image",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetMilestoneGiftCardsQuery.GiftCard {
    var type: String? = null
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var image: GetMilestoneGiftCardsQuery.Image2? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> type = qx.b_2.i.a(reader, customScalarAdapters)
        // code is read with a different adapter from the other text fields here: the one
        // RewardAdapter uses for its checked fields.
        1 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> name = qx.b_2.i.a(reader, customScalarAdapters)
        3 -> description = qx.b_2.i.a(reader, customScalarAdapters)
        4 -> image = qx.b_2.b(qx.b_2.d(GiftCardImageAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only code is checked. type, name, description and image may be null.
    if (code == null) {
      qx.f_2.a(reader, "code")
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
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetMilestoneGiftCardsQuery.GiftCard) {
    writer.A0("type")
    qx.b_2.i.b(writer, customScalarAdapters, value.type)

    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)

    writer.A0("name")
    qx.b_2.i.b(writer, customScalarAdapters, value.name)

    writer.A0("description")
    qx.b_2.i.b(writer, customScalarAdapters, value.description)

    // image nests GiftCardImageAdapter through the same chain used when reading; change both
    // together.
    writer.A0("image")
    qx.b_2.b(qx.b_2.d(GiftCardImageAdapter)).b(writer, customScalarAdapters, value.image)
  }
}
