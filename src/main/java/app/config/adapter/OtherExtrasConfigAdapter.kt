package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import booking.request.ObjectScalar
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object OtherExtrasConfigAdapter : a_2<MembershipLevelSummariesQuery.GetExtrasConfig> {
    private val RESPONSE_NAMES = listOf("config")

    override fun a(reader: f_2, customScalarAdapters: k_2): MembershipLevelSummariesQuery.GetExtrasConfig {
        var _config: List<Any?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    // The cast is to a non-null list, so a null read throws here before the check
                    // below.
                    _config = b_2.a(b_2.b(customScalarAdapters.h<Any>(ObjectScalar.objectType))).a(reader, customScalarAdapters) as List<Any?>
                }
                else -> break@loop
            }
        }
        // Only runs when "config" was never seen. qx.f_2.a is called with the reader and the field
        // name before construction.
        if (_config == null) {
            qx.f_2.a(reader, "config")
        }
        return MembershipLevelSummariesQuery.GetExtrasConfig(
            config = _config
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: MembershipLevelSummariesQuery.GetExtrasConfig) {
        writer.A0("config")
        b_2.a(b_2.b(customScalarAdapters.h<Any>(ObjectScalar.objectType))).b(writer, customScalarAdapters, value.config)
    }
}
