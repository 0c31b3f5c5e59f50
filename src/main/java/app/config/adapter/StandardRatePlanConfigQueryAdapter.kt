package app.config.adapter

import app.content.queries.StandardRatePlansQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object StandardRatePlanConfigQueryAdapter : a_2<StandardRatePlansQuery.Data> {
    private val RESPONSE_NAMES = listOf("getStandardRatePlanConfig")

    override fun a(reader: f_2, customScalarAdapters: k_2): StandardRatePlansQuery.Data {
        // Stays null when "getStandardRatePlanConfig" is absent. A repeated key replaces the
        // earlier list.
        var _standardRatePlanConfig: List<StandardRatePlansQuery.GetStandardRatePlanConfig?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _standardRatePlanConfig = b_2.b(b_2.a(b_2.b(b_2.d(StandardRatePlanDetailsAdapter)))).a(reader, customScalarAdapters) as List<StandardRatePlansQuery.GetStandardRatePlanConfig?>?
                }
                else -> break@loop
            }
        }
        return StandardRatePlansQuery.Data(
            standardRatePlanConfig = _standardRatePlanConfig
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: StandardRatePlansQuery.Data) {
        writer.A0("getStandardRatePlanConfig")
        // Keep this chain identical to the one in a, so a written list reads back in the same
        // shape.
        b_2.b(b_2.a(b_2.b(b_2.d(StandardRatePlanDetailsAdapter)))).b(writer, customScalarAdapters, value.standardRatePlanConfig)
    }
}
