package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

internal object RatePlanAdapter : a_2<GetClientFileResponseQuery.RatePlan2> {
    /**
     * Branch indexes 0 to 4 follow this order.
     */
    private val RATE_PLAN_FIELDS = listOf("ratePlanCode", "name", "shortDescHtml", "longDescHtml", "strikeThrough")

    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetClientFileResponseQuery.RatePlan2 {
        var ratePlanCode: String? = null
        var name: String? = null
        var shortDescHtml: String? = null
        var longDescHtml: String? = null
        var strikeThrough: Boolean? = null

        // Any index outside 0 to 4 ends the loop, and fields never seen stay null.
        while (true) {
            when (reader.o1(RATE_PLAN_FIELDS)) {
                0 -> ratePlanCode = b_2.a.a(reader, customScalarAdapters)
                1 -> name = b_2.a.a(reader, customScalarAdapters)
                // shortDescHtml, longDescHtml and strikeThrough have no check after the loop, so
                // each may be null.
                2 -> shortDescHtml = b_2.i.a(reader, customScalarAdapters)
                3 -> longDescHtml = b_2.i.a(reader, customScalarAdapters)
                4 -> strikeThrough = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only ratePlanCode and name are required; a null one is passed by name to qx.f_2.a.
        ratePlanCode ?: qx.f_2.a(reader, "ratePlanCode")
        name ?: qx.f_2.a(reader, "name")

        return GetClientFileResponseQuery.RatePlan2(
            ratePlanCode = ratePlanCode,
            name = name,
            shortDescHtml = shortDescHtml,
            longDescHtml = longDescHtml,
            strikeThrough = strikeThrough
        )
    }

    @Throws(IOException::class)
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetClientFileResponseQuery.RatePlan2) {
        // Fields are written in list order, each through the same adapter used to read it.
        writer.A0("ratePlanCode")
        b_2.a.b(writer, customScalarAdapters, value.ratePlanCode)

        writer.A0("name")
        b_2.a.b(writer, customScalarAdapters, value.name)

        writer.A0("shortDescHtml")
        b_2.i.b(writer, customScalarAdapters, value.shortDescHtml)

        writer.A0("longDescHtml")
        b_2.i.b(writer, customScalarAdapters, value.longDescHtml)

        writer.A0("strikeThrough")
        b_2.l.b(writer, customScalarAdapters, value.strikeThrough)
    }
}
