/*
 * Converts a rate plan object, LandeVoQuery.Value2, between JSON and Kotlin. fromJson collects
 * thirteen fields into local variables while walking the object's keys, checks code, the one
 * required field, and then builds the value. toJson writes all thirteen keys in RESPONSE_NAMES
 * order. Booking windows go through StayDatesAdapter, and ratePlanCategories is a nullable list of
 * non-null strings.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanAdapter : Adapter<LandeVoQuery.Value2> {

    /**
     * Each name's position is its branch number in fromJson: for example, "disclaimerText" is 7
     * and "bookingWindows" is 12. Inserting a name shifts every later branch, so this list and the
     * when must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "code", "name", "title", "subTitle",
        "longDescription", "shortDescription",
        "ratePlanCategories", "disclaimerText",
        "taxInclusive", "maxRoomsPerBooking",
        "requiresCP", "extraPersonChargeExcluded",
        "bookingWindows"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LandeVoQuery.Value2 {

        // Every local starts as null, so a key missing from the response leaves its field null;
        // only code is checked after the loop.
        var code: String? = null
        var name: String? = null
        var title: String? = null
        var subTitle: String? = null
        var longDescription: String? = null
        var shortDescription: String? = null
        var ratePlanCategories: List<String>? = null
        var disclaimerText: String? = null
        var taxInclusive: Boolean? = null
        var maxRoomsPerBooking: Int? = null
        var requiresCP: Boolean? = null
        var extraPersonChargeExcluded: Boolean? = null
        var bookingWindows: List<LandeVoQuery.BookingWindow>? = null

        // Keys may arrive in any order because selectName returns the matching index, and any
        // other result ends the loop. If a key occurs twice, the later value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                // code goes through StringAdapter, as the required strings in these adapters do, while
                // nullable strings use NullableStringAdapter. Keep toJson() using the same adapter.
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> longDescription =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> shortDescription =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // The list itself may be null, but its elements go through StringAdapter and may
                // not be null, which matches List<String>?.
                6 -> ratePlanCategories =
                    StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                7 -> disclaimerText =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                8 -> taxInclusive =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                // The value is taken as-is with no range check, so zero or negative room counts
                // pass through unchanged.
                9 -> maxRoomsPerBooking =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)

                10 -> requiresCP =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                11 -> extraPersonChargeExcluded =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                // Each booking window is decoded by StayDatesAdapter. toJson() wraps it in the
                // identical chain so that output reads back.
                12 -> bookingWindows =
                    StayDatesAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A response without code fails here with a missing-field error instead of producing a
        // Value2 with a null code.
        if (code == null) missingField(reader, "code")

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

    /**
     * Writes name/value pairs without braces, so it needs an object already open on the writer.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LandeVoQuery.Value2
    ) {

        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        // A null field is written as an explicit JSON null, not left out, so every key appears in
        // the output.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("subTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)

        writer.name("longDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)

        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)

        writer.name("ratePlanCategories")
        StringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.ratePlanCategories)

        writer.name("disclaimerText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimerText)

        writer.name("taxInclusive")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)

        writer.name("maxRoomsPerBooking")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxRoomsPerBooking)

        writer.name("requiresCP")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresCP)

        writer.name("extraPersonChargeExcluded")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.extraPersonChargeExcluded
        )

        // obj() writes each window as its own object, and nullable() writes null when the whole
        // list is absent.
        writer.name("bookingWindows")
        StayDatesAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.bookingWindows)
    }
}
