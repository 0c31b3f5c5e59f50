/*
 * Reads and writes GetLandeVoQuery.RoomRateValue, which holds an optional defaultRate and an
 * optional memberRate, each handled by its own adapter. Both are wrapped with obj(true), which
 * buffers the object before DefaultRateAdapter or MemberRateAdapter rewinds it for the fragment
 * pass.
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanAdapter : Adapter<GetLandeVoQuery.RoomRateValue> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.RoomRateValue {
    var defaultRate: GetLandeVoQuery.DefaultRate? = null
    var memberRate: GetLandeVoQuery.MemberRate? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Each rate can be absent or JSON null on its own. {"memberRate": null} leaves both
        // properties null, and {"defaultRate": {...}} leaves memberRate null.
        0 -> defaultRate = DefaultRateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = MemberRateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetLandeVoQuery.RoomRateValue(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  /**
   * Writing uses the same obj(true).nullable() wrappers as reading, so a null rate becomes JSON
   * null under its key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.RoomRateValue) {
    writer.name("defaultRate")
    DefaultRateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    MemberRateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }

  private val RESPONSE_FIELDS = listOf("defaultRate", "memberRate")
}
