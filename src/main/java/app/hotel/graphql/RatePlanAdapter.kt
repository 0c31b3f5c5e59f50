/*
 * Converts a rate plan JSON object of sixteen fields to HotelRatePlanDetailsFields and back. Only
 * code is required; every other field may be absent or null. Three nested objects are handed to
 * their own adapters through obj(), which reads and writes their braces. bookingWindows is a list
 * of such objects. fromJson gathers values in any key order and builds the result once selectName
 * finds no more listed keys, while toJson writes all sixteen keys in list order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanAdapter : Adapter<HotelRatePlanDetailsFields> {
  /**
   * Each name's position here is the index its when branch handles in fromJson, so the two must be
   * changed together.
   */
  private val RESPONSE_FIELDS: List<String> = listOf(
      "code",
      "childStay",
      "ratePlanCategories",
      "bookingWindows",
      "taxInclusive",
      "maxRoomsPerBooking",
      "requiresCP",
      "extraPersonChargeExcluded",
      "paymentPolicy",
      "guaranteePolicy",
      "name",
      "title",
      "subTitle",
      "longDescription",
      "shortDescription",
      "disclaimerText"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelRatePlanDetailsFields {
    var code: String? = null
    // Every local stays null until its key is read; after parsing, an absent key and an explicit
    // JSON null cannot be told apart.
    var childStay: HotelRatePlanDetailsFields.ChildStay? = null
    var ratePlanCategories: List<String>? = null
    var bookingWindows: List<HotelRatePlanDetailsFields.BookingWindow>? = null
    var taxInclusive: Boolean? = null
    var maxRoomsPerBooking: Int? = null
    var requiresCP: Boolean? = null
    var extraPersonChargeExcluded: Boolean? = null
    var paymentPolicy: HotelRatePlanDetailsFields.PaymentPolicy? = null
    var guaranteePolicy: HotelRatePlanDetailsFields.GuaranteePolicy? = null
    var name: String? = null
    var title: String? = null
    var subTitle: String? = null
    var longDescription: String? = null
    var shortDescription: String? = null
    var disclaimerText: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // ChildStayPolicyAdapter reads the contents of the nested object, and obj() reads its
        // braces; nullable() accepts a JSON null in their place.
        1 -> childStay =
            ChildStayPolicyAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        // The list may be JSON null, but because StringAdapter itself is not nullable, a null
        // element inside it fails.
        2 -> ratePlanCategories =
            StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // The list itself may be null; its elements may not.
        3 -> bookingWindows =
            StayPeriodAdapter.obj().list().nullable().fromJson(reader,
                customScalarAdapters)
        // These four scalars use nullable adapters, so a JSON null is stored as null instead of
        // failing.
        4 -> taxInclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> maxRoomsPerBooking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> requiresCP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> extraPersonChargeExcluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // PaymentTypeAdapter writes no braces of its own, so obj() is needed here for the nested
        // paymentPolicy object.
        8 -> paymentPolicy =
            PaymentTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> guaranteePolicy =
            CodeAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        // The six text fields from name to disclaimerText are all optional strings that are read
        // the same way.
        10 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> disclaimerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // code is the only checked field: an input of {"code":"X"} gives a result with code X
          // and the other fifteen fields null.
          if (code == null) {
            missingField(reader, "code")
          }
          // The missingField check above smart-casts code to non-null; every other field is passed
          // through exactly as read.
          return HotelRatePlanDetailsFields(
              code = code,
              childStay = childStay,
              ratePlanCategories = ratePlanCategories,
              bookingWindows = bookingWindows,
              taxInclusive = taxInclusive,
              maxRoomsPerBooking = maxRoomsPerBooking,
              requiresCP = requiresCP,
              extraPersonChargeExcluded = extraPersonChargeExcluded,
              paymentPolicy = paymentPolicy,
              guaranteePolicy = guaranteePolicy,
              name = name,
              title = title,
              subTitle = subTitle,
              longDescription = longDescription,
              shortDescription = shortDescription,
              disclaimerText = disclaimerText
          )
        }
      }
    }
  }

  /**
   * Writes all sixteen keys in RESPONSE_FIELDS order, including those whose value is null, so the
   * output always has the same set of keys.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelRatePlanDetailsFields
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("childStay")
    ChildStayPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.childStay)
    writer.name("ratePlanCategories")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.ratePlanCategories)
    writer.name("bookingWindows")
    // Each element is written as a separate object through obj(), inside an array that list()
    // writes, or as null when there is no list.
    StayPeriodAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.bookingWindows)
    writer.name("taxInclusive")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)
    writer.name("maxRoomsPerBooking")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxRoomsPerBooking)
    writer.name("requiresCP")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresCP)
    writer.name("extraPersonChargeExcluded")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraPersonChargeExcluded)
    writer.name("paymentPolicy")
    PaymentTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.paymentPolicy)
    writer.name("guaranteePolicy")
    // Wrapped in the same way as the read path, so a value written here can be read back by
    // fromJson.
    CodeAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.guaranteePolicy)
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
  }
}
