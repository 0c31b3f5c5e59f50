package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Holds the membership GetExtrasConfig under "getExtrasConfig" and hands its body to
 * OtherExtrasConfigAdapter.
 */
object OtherExtrasConfigQueryAdapter : a_2<MembershipLevelSummariesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getExtrasConfig")

    override fun a(reader: f_2, customScalarAdapters: k_2): MembershipLevelSummariesQuery.Data {
        var _extrasConfig: MembershipLevelSummariesQuery.GetExtrasConfig? = null
        // Any result but 0 ends the loop, so an absent key leaves extrasConfig null.
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _extrasConfig = b_2.b(b_2.d(OtherExtrasConfigAdapter)).a(reader, customScalarAdapters) as MembershipLevelSummariesQuery.GetExtrasConfig?
                }
                else -> break@loop
            }
        }
        return MembershipLevelSummariesQuery.Data(
            extrasConfig = _extrasConfig
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: MembershipLevelSummariesQuery.Data) {
        // The key is written even when extrasConfig is null.
        writer.A0("getExtrasConfig")
        b_2.b(b_2.d(OtherExtrasConfigAdapter)).b(writer, customScalarAdapters, value.extrasConfig)
    }
}
