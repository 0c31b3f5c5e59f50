/*
 * Converts a reservation policy JSON object to ReservationPolicyFields.ReservationPolicy and back.
 * fromJson stores each known key in a local variable, in whatever order the keys arrive, then
 * checks the required ones and builds the result. toJson writes the same eight keys in list order.
 * Neither method opens or closes the JSON object, so a wrapper such as obj() must supply the
 * braces.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CancellationPolicyAdapter : Adapter<ReservationPolicyFields.ReservationPolicy> {
  /**
   * selectName returns positions in this list, so the order must match the when branches 0 to 7;
   * inserting a name in the middle would send its value into the wrong variable.
   */
  private val RESPONSE_FIELDS: List<String> = listOf(
      "cancellationPolicyText",
      "nonRefundable",
      "cancelExpired",
      "cancellationCode",
      "cancellationDeadline",
      "cancellable",
      "modifiable",
      "guaranteePolicyText"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReservationPolicyFields.ReservationPolicy {
    // Every local starts as null and stays null until its key is read, which is how the else
    // branch detects a missing field; a key that appears twice overwrites the earlier value.
    var cancellationPolicyText: String? = null
    var nonRefundable: Boolean? = null
    var cancelExpired: Boolean? = null
    var cancellationCode: String? = null
    var cancellationDeadline: String? = null
    var cancellable: Boolean? = null
    var modifiable: Boolean? = null
    var guaranteePolicyText: String? = null
    while (true) {
      // Any result outside 0 to 7 means no further listed key remains in the object, and the else
      // branch then returns.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> cancellationPolicyText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> nonRefundable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> cancelExpired = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> cancellationCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // This is the only field read with a nullable adapter and left out of the checks below, so
        // an absent key and an explicit JSON null both leave it null.
        4 -> cancellationDeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> cancellable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> modifiable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> guaranteePolicyText = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // missingField throws, so the first absent field in this order is the one reported: if
          // nonRefundable and cancellable are both absent, the error names nonRefundable.
          if (cancellationPolicyText == null) {
            missingField(reader, "cancellationPolicyText")
          }
          if (nonRefundable == null) {
            missingField(reader, "nonRefundable")
          }
          if (cancelExpired == null) {
            missingField(reader, "cancelExpired")
          }
          if (cancellationCode == null) {
            missingField(reader, "cancellationCode")
          }
          if (cancellable == null) {
            missingField(reader, "cancellable")
          }
          if (modifiable == null) {
            missingField(reader, "modifiable")
          }
          if (guaranteePolicyText == null) {
            missingField(reader, "guaranteePolicyText")
          }
          // missingField never returns, so each checked variable is smart-cast to non-null here.
          return ReservationPolicyFields.ReservationPolicy(
              cancellationPolicyText = cancellationPolicyText,
              nonRefundable = nonRefundable,
              cancelExpired = cancelExpired,
              cancellationCode = cancellationCode,
              cancellationDeadline = cancellationDeadline,
              cancellable = cancellable,
              modifiable = modifiable,
              guaranteePolicyText = guaranteePolicyText
          )
        }
      }
    }
  }

  /**
   * Writes only name and value pairs, in RESPONSE_FIELDS order, into an object that the caller
   * begins and ends.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReservationPolicyFields.ReservationPolicy
  ) {
    writer.name("cancellationPolicyText")
    StringAdapter.toJson(writer, customScalarAdapters, value.cancellationPolicyText)
    writer.name("nonRefundable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.nonRefundable)
    writer.name("cancelExpired")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelExpired)
    writer.name("cancellationCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.cancellationCode)
    writer.name("cancellationDeadline")
    // When no deadline is set, this writes a JSON null, so the key is still present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationDeadline)
    writer.name("cancellable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.cancellable)
    writer.name("modifiable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.modifiable)
    writer.name("guaranteePolicyText")
    StringAdapter.toJson(writer, customScalarAdapters, value.guaranteePolicyText)
  }
}
