/*
 * Converts a loyalty points transaction between JSON and LoyaltyPointsTransactionFields. fromJson
 * gathers fields into nullable locals in whatever order they arrive, then enforces the three
 * required strings before building the value. toJson writes all eight fields in a fixed order.
 * Nested lists go through PointDetailAdapter and ExtraAdapter, wrapped for nullability and arrays.
 * Neither method opens or closes the enclosing JSON object.
 */
package loyalty.transactions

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

object LoyaltyPointsTransactionFieldsAdapter : Adapter<LoyaltyPointsTransactionFields> {
  /**
   * Each name's position is its branch number in fromJson, so startDate at index 3 lands in branch
   * 3. Reordering this list without reordering the branches would store values in the wrong
   * fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("transactionType", "description",
      "hotelId", "startDate", "endDate", "points", "pointDetails", "extras")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionFields {
    var transactionType: String? = null
    var description: String? = null
    var hotelId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var points: Int? = null
    var pointDetails: List<LoyaltyPointsTransactionFields.PointDetail?>? = null
    var extras: List<LoyaltyPointsTransactionFields.Extra?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> transactionType = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // nullable list of nullable objects
        6 -> pointDetails = PointDetailAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> extras = ExtraAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // each call reports the missing required field and does not return
    if (transactionType == null) {
      missingField(reader, "transactionType")
    }
    if (startDate == null) {
      missingField(reader, "startDate")
    }
    if (endDate == null) {
      missingField(reader, "endDate")
    }
    // Because missingField never returns, the three required locals are known to be non-null here
    // and can be passed to the non-null constructor parameters.
    return LoyaltyPointsTransactionFields(
      transactionType = transactionType,
      description = description,
      hotelId = hotelId,
      startDate = startDate,
      endDate = endDate,
      points = points,
      pointDetails = pointDetails,
      extras = extras
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionFields) {
    // Nullable fields are written as an explicit JSON null instead of being left out.
    writer.name("transactionType")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionType)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("hotelId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("points")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("pointDetails")
    // Uses the same wrapper chain as fromJson, so a null list or a null element survives a round
    // trip.
    PointDetailAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.pointDetails)
    writer.name("extras")
    ExtraAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.extras)
  }
}
