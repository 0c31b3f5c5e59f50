/*
 * Converts GetLandeVoQuery.Value1, which holds two optional rate objects, defaultRate and
 * memberRate. Each sits in its own nested JSON object and goes to a separate adapter, wrapped with
 * obj(true).nullable() so that it is buffered and may be null.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

internal object RatePlanAdapter : Adapter<GetLandeVoQuery.Value1> {
    /**
     * Index 0 is defaultRate and index 1 is memberRate in fromJson's when.
     */
    private val RESPONSE_KEYS = listOf("defaultRate", "memberRate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Value1 {
        var defaultRate: GetLandeVoQuery.DefaultRate? = null
        var memberRate: GetLandeVoQuery.MemberRate? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // defaultRate and memberRate use different fragment adapters. Swapping them in only fromJson or
        // only toJson would make the two directions disagree.
        0 -> defaultRate = ResultFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        1 -> memberRate = ItemFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // There are no missingField checks: an object with neither key gives Value1 with both fields
      // null, and toJson then writes both keys as null.
      return GetLandeVoQuery.Value1(
        defaultRate = defaultRate,
        memberRate = memberRate
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLandeVoQuery.Value1) {
      writer.name("defaultRate")
      ResultFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
      writer.name("memberRate")
      ItemFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
    }
}
