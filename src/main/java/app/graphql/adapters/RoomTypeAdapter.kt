package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2

/**
 * Room type details. No field is checked after the loop, so an empty object yields a Value2 with
 * all five fields null.
 */
internal object RoomTypeAdapter : a_2<GetLandeVoQuery.Value2> {
    private val RESPONSE_KEYS = listOf("code", "title", "subTitle", "maxOccupancy", "extraBed")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetLandeVoQuery.Value2 {
        var code: String? = null
        var title: String? = null
        var subTitle: String? = null
        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // Branch numbers follow RESPONSE_KEYS positions. Branch 3 is maxOccupancy, read as Int,
        // and branch 4 is extraBed, read as Boolean.
        0 -> code = b_2.i.a(reader, customScalarAdapters)

        1 -> title = b_2.i.a(reader, customScalarAdapters)

        2 -> subTitle = b_2.i.a(reader, customScalarAdapters)

        3 -> maxOccupancy = b_2.k.a(reader, customScalarAdapters)

        4 -> extraBed = b_2.l.a(reader, customScalarAdapters)

        else -> break
      }
      }
      return GetLandeVoQuery.Value2(
        code = code,
        title = title,
        subTitle = subTitle,
        maxOccupancy = maxOccupancy,
        extraBed = extraBed
      )

    }

    /**
     * Writes all five keys in RESPONSE_KEYS order, each with the adapter that reads it in a.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: GetLandeVoQuery.Value2) {
      writer.A0("code")
      b_2.i.b(writer, customScalarAdapters, value.code)
      writer.A0("title")
      b_2.i.b(writer, customScalarAdapters, value.title)
      writer.A0("subTitle")
      b_2.i.b(writer, customScalarAdapters, value.subTitle)
      writer.A0("maxOccupancy")
      b_2.k.b(writer, customScalarAdapters, value.maxOccupancy)
      writer.A0("extraBed")
      b_2.l.b(writer, customScalarAdapters, value.extraBed)
    }
}
