package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * A rate plan with thirteen fields. Only code is required; any other field missing from the
 * response stays null.
 */
object RatePlanAdapter : a_2<LandeVoQuery.Value2> {

    private val RESPONSE_NAMES = listOf(
        "code", "name", "title", "subTitle",
        "longDescription", "shortDescription",
        "ratePlanCategories", "disclaimerText",
        "taxInclusive", "maxRoomsPerBooking",
        "requiresCP", "extraPersonChargeExcluded",
        "bookingWindows"
    )

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2
    ): LandeVoQuery.Value2 {

        var code: String? = null
        var name: String? = null
        var title: String? = null
        var subTitle: String? = null
        var longDescription: String? = null
        var shortDescription: String? = null
        var ratePlanCategories: List<String?>? = null
        var disclaimerText: String? = null
        var taxInclusive: Boolean? = null
        var maxRoomsPerBooking: Int? = null
        var requiresCP: Boolean? = null
        var extraPersonChargeExcluded: Boolean? = null
        var bookingWindows: List<LandeVoQuery.BookingWindows?>? = null

        while (true) {
            // Branches 0 to 12 follow RESPONSE_NAMES in order. A new field needs both a list entry
            // and a branch at its index. Without the branch, its index hits else and the remaining
            // fields go unread.
            when (reader.o1(RESPONSE_NAMES)) {

                // code goes through b_2.a, as the required strings in these adapters do, while
                // nullable strings use b_2.i. Keep b() using the same adapter.
                0 -> code = b_2.a.a(reader, customScalarAdapters)

                1 -> name = b_2.i.a(reader, customScalarAdapters)

                2 -> title = b_2.i.a(reader, customScalarAdapters)

                3 -> subTitle = b_2.i.a(reader, customScalarAdapters)

                4 -> longDescription =
                    b_2.i.a(reader, customScalarAdapters)

                5 -> shortDescription =
                    b_2.i.a(reader, customScalarAdapters)

                // Built to match List<String?>?: the list may be absent, and its entries may be
                // null.
                6 -> ratePlanCategories =
                    b_2.b(
                        b_2.a(
                            b_2.i
                        )
                    ).a(reader, customScalarAdapters)

                7 -> disclaimerText =
                    b_2.i.a(reader, customScalarAdapters)

                8 -> taxInclusive =
                    b_2.l.a(reader, customScalarAdapters)

                9 -> maxRoomsPerBooking =
                    b_2.k.a(reader, customScalarAdapters)

                10 -> requiresCP =
                    b_2.l.a(reader, customScalarAdapters)

                11 -> extraPersonChargeExcluded =
                    b_2.l.a(reader, customScalarAdapters)

                // Each booking window is decoded by StayDatesAdapterType. b() wraps it in the
                // identical chain so that output reads back.
                12 -> bookingWindows =
                    b_2.b(
                        b_2.a(
                            b_2.b(b_2.c(StayDatesAdapterType))
                        )
                    ).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // This check comes after the loop because code may follow any other field. If code is
        // still null afterwards, the !! below throws.
        if (code == null) qx.f_2.a(reader, "code")

        return LandeVoQuery.Value2(
            code = code!!,
            name = name,
            title = title,
            subTitle = subTitle,
            longDescription = longDescription,
            shortDescription = shortDescription,
            ratePlanCategories = ratePlanCategories,
            disclaimerText = disclaimerText,
            taxInclusive = taxInclusive,
            maxRoomsPerBooking = maxRoomsPerBooking,
            requiresCP = requiresCP,
            extraPersonChargeExcluded = extraPersonChargeExcluded,
            bookingWindows = bookingWindows
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: LandeVoQuery.Value2
    ) {

        // Keys are written unconditionally, in RESPONSE_NAMES order, with code first.
        writer.A0("code")
        b_2.a.b(writer, customScalarAdapters, value.code)

        writer.A0("name")
        b_2.i.b(writer, customScalarAdapters, value.name)

        writer.A0("title")
        b_2.i.b(writer, customScalarAdapters, value.title)

        writer.A0("subTitle")
        b_2.i.b(writer, customScalarAdapters, value.subTitle)

        writer.A0("longDescription")
        b_2.i.b(writer, customScalarAdapters, value.longDescription)

        writer.A0("shortDescription")
        b_2.i.b(writer, customScalarAdapters, value.shortDescription)

        writer.A0("ratePlanCategories")
        b_2.b(b_2.a(b_2.i))
            .b(writer, customScalarAdapters, value.ratePlanCategories)

        writer.A0("disclaimerText")
        b_2.i.b(writer, customScalarAdapters, value.disclaimerText)

        writer.A0("taxInclusive")
        b_2.l.b(writer, customScalarAdapters, value.taxInclusive)

        writer.A0("maxRoomsPerBooking")
        b_2.k.b(writer, customScalarAdapters, value.maxRoomsPerBooking)

        writer.A0("requiresCP")
        b_2.l.b(writer, customScalarAdapters, value.requiresCP)

        writer.A0("extraPersonChargeExcluded")
        b_2.l.b(
            writer,
            customScalarAdapters,
            value.extraPersonChargeExcluded
        )

        writer.A0("bookingWindows")
        b_2.b(
            b_2.a(
                b_2.b(b_2.c(StayDatesAdapterType))
            )
        ).b(writer, customScalarAdapters, value.bookingWindows)
    }
}
