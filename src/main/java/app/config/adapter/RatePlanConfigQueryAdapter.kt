package app.config.adapter

import app.content.queries.RatePlansQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object RatePlanConfigQueryAdapter : a_2<RatePlansQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRatePlanConfig")

    override fun a(reader: f_2, customScalarAdapters: k_2): RatePlansQuery.Data {
        // Stays null when "getRatePlanConfig" is absent. A repeated key replaces the earlier list.
        var _ratePlanConfig: List<RatePlansQuery.GetRatePlanConfig?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _ratePlanConfig = b_2.b(b_2.a(b_2.b(b_2.d(RatePlanDetailsAdapter)))).a(reader, customScalarAdapters) as List<RatePlansQuery.GetRatePlanConfig?>?
                }
                else -> break@loop
            }
        }
        return RatePlansQuery.Data(
            ratePlanConfig = _ratePlanConfig
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RatePlansQuery.Data) {
        writer.A0("getRatePlanConfig")
        // This chain must stay identical to the one in a, so the written list has the same shape
        // the reader expects.
        b_2.b(b_2.a(b_2.b(b_2.d(RatePlanDetailsAdapter)))).b(writer, customScalarAdapters, value.ratePlanConfig)
    }
}
