/*
 * Converts a rate plan between a JSON object and HotelRatePlanBaseDetails.RatePlan2. fromJson
 * walks the object's names, stores each of fifteen known fields in a local variable, requires only
 * code, and builds the value. Nested pieces go to ChildStayAdapter and DateRangeAdapter, and the
 * list fields use list adapters. toJson writes the same fifteen keys in list order, so a value
 * read and written again keeps its field set, with absent fields now written as null.
 */
package app.hotel.graphql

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

object RatePlanAdapter4 : Adapter<HotelRatePlanBaseDetails.RatePlan2> {
    /**
     * Reads the fields of an object the reader is already inside; nothing here opens or closes an
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelRatePlanBaseDetails.RatePlan2 {
      // Every variable starts as null, so any optional key missing from the JSON ends up null in
      // the result, and a repeated key keeps its last value.
      var code: String? = null
      var childStay: HotelRatePlanBaseDetails.ChildStay? = null
      var ratePlanCategories: List<String>? = null
      var bookingWindows: List<HotelRatePlanBaseDetails.BookingWindow>? = null
      var taxInclusive: Boolean? = null
      var maxRoomsPerBooking: Int? = null
      var requiresCP: Boolean? = null
      var extraPersonChargeExcluded: Boolean? = null
      var name: String? = null
      var title: String? = null
      var subTitle: String? = null
      var longDescription: String? = null
      var shortDescription: String? = null
      var disclaimerText: String? = null
      var memberRate: Boolean? = null
      while (true) {
        // selectName returns the index of the current name in RATE_PLAN_FIELD_NAMES: "memberRate"
        // is index 14 and reaches the last branch. Any other result goes to else and stops the
        // loop.
        when (reader.selectName(RATE_PLAN_FIELD_NAMES)) {
          // code is the only field read with a non-null adapter, matching the single missingField
          // check below.
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // childStay is a nested object read by ChildStayAdapter through obj(); a JSON null gives
          // null.
          1 -> childStay = ChildStayAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The declared type List<String>? allows a null list, but no null entries inside it.
          2 -> ratePlanCategories = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // The declared type List<BookingWindow>? allows a null list, but no null entries.
          3 -> bookingWindows = DateRangeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // The flags and the room count are nullable, so null here means the key was missing or
          // null, not false or zero.
          4 -> taxInclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxRoomsPerBooking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> requiresCP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> extraPersonChargeExcluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // All six text fields are optional and read the same way; none is checked after the
          // loop.
          8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> disclaimerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> memberRate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, so a rate plan without code fails the whole read rather than
      // yielding a value.
      if (code == null) missingField(reader, "code")
      return HotelRatePlanBaseDetails.RatePlan2(
        code = code,
        childStay = childStay,
        ratePlanCategories = ratePlanCategories,
        bookingWindows = bookingWindows,
        taxInclusive = taxInclusive,
        maxRoomsPerBooking = maxRoomsPerBooking,
        requiresCP = requiresCP,
        extraPersonChargeExcluded = extraPersonChargeExcluded,
        name = name,
        title = title,
        subTitle = subTitle,
        longDescription = longDescription,
        shortDescription = shortDescription,
        disclaimerText = disclaimerText,
        memberRate = memberRate
      )
    }

    /**
     * Writes every key in the same order as RATE_PLAN_FIELD_NAMES, including those whose value is
     * null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotelRatePlanBaseDetails.RatePlan2
    ) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("childStay")
      ChildStayAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childStay)

      writer.name("ratePlanCategories")
      // A null list is written as JSON null; otherwise the list adapter writes an array with one
      // element per entry.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ratePlanCategories)

      writer.name("bookingWindows")
      // Each booking window is written as its own object by DateRangeAdapter inside the array.
      DateRangeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.bookingWindows)

      writer.name("taxInclusive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)

      writer.name("maxRoomsPerBooking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxRoomsPerBooking)

      writer.name("requiresCP")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresCP)

      writer.name("extraPersonChargeExcluded")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraPersonChargeExcluded)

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

      writer.name("disclaimerText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimerText)

      writer.name("memberRate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.memberRate)
    }

    /**
     * The position of each name is the branch number used in fromJson, so order here and there
     * must stay in step.
     */
    private val RATE_PLAN_FIELD_NAMES: List<String> = listOf(
      "code",
      "childStay",
      "ratePlanCategories",
      "bookingWindows",
      "taxInclusive",
      "maxRoomsPerBooking",
      "requiresCP",
      "extraPersonChargeExcluded",
      "name",
      "title",
      "subTitle",
      "longDescription",
      "shortDescription",
      "disclaimerText",
      "memberRate",
    )
}
