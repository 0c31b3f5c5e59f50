package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.AmenityGroup
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes one AmenityGroup. All six fields are optional, so absent keys simply stay null.
 */
object AmenityGroupAdapter : a_2<AmenityGroup> {
    /**
     * Each name's position here is the index o1 returns, so the when branches below depend on this
     * order. Renumber them on any change.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
        "displayIndex",
        "iconCode",
        "amenityCodes",
        "business"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): AmenityGroup {
        var code: String? = null
        var description: String? = null
        var displayIndex: Int? = null
        var iconCode: String? = null
        var amenityCodes: List<String?>? = null
        var business: Boolean? = null
        while (true) {
            // Keys may come in any order, and a repeated key keeps its last value. Any index past
            // 5 ends the object.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    code = b_2.i.a(reader, customScalarAdapters)
                }

                1 -> {
                    description = b_2.i.a(reader, customScalarAdapters)
                }

                2 -> {
                    displayIndex = b_2.k.a(reader, customScalarAdapters)
                }

                3 -> {
                    iconCode = b_2.i.a(reader, customScalarAdapters)
                }

                4 -> {
                    amenityCodes = b_2.b(b_2.a(b_2.i)).a(reader, customScalarAdapters)
                }

                5 -> {
                    business = b_2.l.a(reader, customScalarAdapters)
                }

                else -> {
                    return AmenityGroup(
                        code = code,
                        description = description,
                        displayIndex = displayIndex,
                        iconCode = iconCode,
                        amenityCodes = amenityCodes,
                        business = business,
                    )
                }
            }
        }
    }

    /**
     * Writes every key in list order, nulls included.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: AmenityGroup) {
        writer.A0("code")
        b_2.i.b(writer, customScalarAdapters, value.code)
        writer.A0("description")
        b_2.i.b(writer, customScalarAdapters, value.description)
        writer.A0("displayIndex")
        b_2.k.b(writer, customScalarAdapters, value.displayIndex)
        writer.A0("iconCode")
        b_2.i.b(writer, customScalarAdapters, value.iconCode)
        writer.A0("amenityCodes")
        b_2.b(b_2.a(b_2.i)).b(writer, customScalarAdapters, value.amenityCodes)
        writer.A0("business")
        b_2.l.b(writer, customScalarAdapters, value.business)
    }
}
