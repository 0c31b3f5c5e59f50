package app.config.adapter

import app.content.queries.LoyaltyProgramSummariesQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Holds GetExtrasConfig under the "getExtrasConfig" key and hands its body to ExtrasConfigAdapter.
 */
object ExtrasConfigQueryAdapter : a_2<LoyaltyProgramSummariesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getExtrasConfig")

    override fun a(reader: f_2, customScalarAdapters: k_2): LoyaltyProgramSummariesQuery.Data {
        var _extrasConfig: LoyaltyProgramSummariesQuery.GetExtrasConfig? = null
        // Any result but 0 ends the loop, so an absent key leaves extrasConfig null.
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _extrasConfig = b_2.b(b_2.d(ExtrasConfigAdapter)).a(reader, customScalarAdapters) as LoyaltyProgramSummariesQuery.GetExtrasConfig?
                }
                else -> break@loop
            }
        }
        return LoyaltyProgramSummariesQuery.Data(
            extrasConfig = _extrasConfig
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: LoyaltyProgramSummariesQuery.Data) {
        // The key is always written, even when extrasConfig is null.
        writer.A0("getExtrasConfig")
        b_2.b(b_2.d(ExtrasConfigAdapter)).b(writer, customScalarAdapters, value.extrasConfig)
    }
}
