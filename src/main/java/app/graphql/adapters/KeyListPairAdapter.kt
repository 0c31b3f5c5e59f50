package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * Entry of GetLandeVoQuery.RoomRate2 whose value is a list of KeyValueEntryAdapter items.
 */
internal object KeyListPairAdapter : a_2<GetLandeVoQuery.RoomRate2> {
    private val RESPONSE_KEYS = listOf("key", "value")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetLandeVoQuery.RoomRate2 {
        var key: String? = null
        var `value`: List<GetLandeVoQuery.Value?>? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> key = b_2.a.a(reader, customScalarAdapters)

        // This chain matches the one in b, so a written entry reads back in the same shape.
        1 -> value = b_2.b(b_2.a(b_2.b(b_2.d(KeyValueEntryAdapter, false, 1, null)))).a(reader, customScalarAdapters)

        else -> break
      }
      }
      // Only key is checked. An entry with no value list is accepted with value null.
      if (key == null) {
        f_2.a(reader, "key")
      }
      return GetLandeVoQuery.RoomRate2(
        key = key,
        value = value
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: GetLandeVoQuery.RoomRate2) {
      writer.A0("key")
      b_2.a.b(writer, customScalarAdapters, value.key)
      writer.A0("value")
      b_2.b(b_2.a(b_2.b(b_2.d(KeyValueEntryAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.value)
    }
}
