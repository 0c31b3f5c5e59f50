package app.config.adapter

import app.content.queries.RatePlansQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object RatePlanDetailsAdapter : a_2<RatePlansQuery.GetRatePlanConfig> {
    /**
     * The branch numbers in a are positions in this list. Reordering or inserting a name shifts
     * which variable each value lands in.
     */
    private val RESPONSE_NAMES = listOf("code", "primaryName", "secondaryName", "description", "shortDescription", "longDescription", "requiresCP", "subTitle1", "subTitle2")

    override fun a(reader: f_2, customScalarAdapters: k_2): RatePlansQuery.GetRatePlanConfig {
        var _code: String? = null
        var _primaryName: String? = null
        var _secondaryName: String? = null
        var _description: String? = null
        var _shortDescription: String? = null
        var _longDescription: String? = null
        var _requiresCP: Boolean? = null
        var _subTitle1: String? = null
        var _subTitle2: String? = null
        // Names never seen leave their field null. A repeated name overwrites the earlier value,
        // and any result outside 0 to 8 ends the loop.
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    _code = b_2.i.a(reader, customScalarAdapters) as String?
                }
                1 -> {
                    _primaryName = b_2.i.a(reader, customScalarAdapters) as String?
                }
                2 -> {
                    _secondaryName = b_2.i.a(reader, customScalarAdapters) as String?
                }
                3 -> {
                    _description = b_2.i.a(reader, customScalarAdapters) as String?
                }
                4 -> {
                    _shortDescription = b_2.i.a(reader, customScalarAdapters) as String?
                }
                5 -> {
                    _longDescription = b_2.i.a(reader, customScalarAdapters) as String?
                }
                6 -> {
                    // requiresCP is the only field read with b_2.l; every other field goes through
                    // b_2.i.
                    _requiresCP = b_2.l.a(reader, customScalarAdapters) as Boolean?
                }
                7 -> {
                    _subTitle1 = b_2.i.a(reader, customScalarAdapters) as String?
                }
                8 -> {
                    _subTitle2 = b_2.i.a(reader, customScalarAdapters) as String?
                }
                else -> break@loop
            }
        }
        return RatePlansQuery.GetRatePlanConfig(
            code = _code,
            primaryName = _primaryName,
            secondaryName = _secondaryName,
            description = _description,
            shortDescription = _shortDescription,
            longDescription = _longDescription,
            requiresCP = _requiresCP,
            subTitle1 = _subTitle1,
            subTitle2 = _subTitle2
        )
    }

    /**
     * Writes all nine names in list order, nulls included. requiresCP again uses b_2.l, so
     * changing its type means changing both a and b.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: RatePlansQuery.GetRatePlanConfig) {
        writer.A0("code")
        b_2.i.b(writer, customScalarAdapters, value.code)
        writer.A0("primaryName")
        b_2.i.b(writer, customScalarAdapters, value.primaryName)
        writer.A0("secondaryName")
        b_2.i.b(writer, customScalarAdapters, value.secondaryName)
        writer.A0("description")
        b_2.i.b(writer, customScalarAdapters, value.description)
        writer.A0("shortDescription")
        b_2.i.b(writer, customScalarAdapters, value.shortDescription)
        writer.A0("longDescription")
        b_2.i.b(writer, customScalarAdapters, value.longDescription)
        writer.A0("requiresCP")
        b_2.l.b(writer, customScalarAdapters, value.requiresCP)
        writer.A0("subTitle1")
        b_2.i.b(writer, customScalarAdapters, value.subTitle1)
        writer.A0("subTitle2")
        b_2.i.b(writer, customScalarAdapters, value.subTitle2)
    }
}
