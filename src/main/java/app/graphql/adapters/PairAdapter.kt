package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * One key/value entry of GetLandeVoQuery.Room2, whose value is a room type read through
 * RoomTypeAdapter.
 */
internal object PairAdapter : a_2<GetLandeVoQuery.Room2> {
    private val RESPONSE_KEYS = listOf("key", "value")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetLandeVoQuery.Room2 {
        var key: String? = null
        var value: GetLandeVoQuery.Value2? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> key = b_2.a.a(reader, customScalarAdapters)

        1 -> value = b_2.d(RoomTypeAdapter, false, 1, null).a(reader, customScalarAdapters)

        else -> break
      }
      }
      // Both fields are checked here, unlike KeyListPairAdapter, where value may stay null.
      if (key == null) {
        f_2.a(reader, "key")
      }
      if (value == null) {
        f_2.a(reader, "value")
      }
      return GetLandeVoQuery.Room2(
        key = key,
        value = value
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: GetLandeVoQuery.Room2) {
      writer.A0("key")
      b_2.a.b(writer, customScalarAdapters, value.key)
      writer.A0("value")
      b_2.d(RoomTypeAdapter, false, 1, null).b(writer, customScalarAdapters, value.value)
    }
}
