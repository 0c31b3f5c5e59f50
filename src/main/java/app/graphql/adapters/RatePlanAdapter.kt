package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2

/**
 * Holds the two rates of a rate plan. Neither is checked after the loop, so either may be null.
 */
internal object RatePlanAdapter : a_2<GetLandeVoQuery.Value1> {
    private val RESPONSE_KEYS = listOf("defaultRate", "memberRate")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetLandeVoQuery.Value1 {
        var defaultRate: GetLandeVoQuery.DefaultRate? = null
        var memberRate: GetLandeVoQuery.MemberRate? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // defaultRate and memberRate use different fragment adapters. Swapping them in only a or
        // only b would make the two directions disagree.
        0 -> defaultRate = b_2.b(b_2.c(ResultFragmentAdapter, true)).a(reader, customScalarAdapters)

        1 -> memberRate = b_2.b(b_2.c(ItemFragmentAdapter, true)).a(reader, customScalarAdapters)

        else -> break
      }
      }
      return GetLandeVoQuery.Value1(
        defaultRate = defaultRate,
        memberRate = memberRate
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: GetLandeVoQuery.Value1) {
      writer.A0("defaultRate")
      b_2.b(b_2.c(ResultFragmentAdapter, true)).b(writer, customScalarAdapters, value.defaultRate)
      writer.A0("memberRate")
      b_2.b(b_2.c(ItemFragmentAdapter, true)).b(writer, customScalarAdapters, value.memberRate)
    }
}
