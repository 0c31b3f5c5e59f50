/*
 * Maps the search criteria of GetOfferDetailsQuery: an optional date window, an optional stay rule
 * read by BookingAdapter, and three optional lists of hotel, brand and rate plan codes. Every
 * field may be null, so there are no missingField checks. fromJson and toJson handle the same six
 * keys in the same order.
 */
package app.pricing.adapters

import com.apollographql.apollo.api.StringAdapter
import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SearchCriteriaAdapter : Adapter<GetOfferDetailsQuery.Criteria> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.Criteria {
    // Dates stay as the strings received; startDate is never compared with endDate.
    var startDate: String? = null
    var endDate: String? = null
    var stayRule: GetOfferDetailsQuery.StayRule? = null
    var hotelCodes: List<String>? = null
    var brandCodes: List<String>? = null
    var ratePlanCodes: List<String>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens the nested stayRule object for BookingAdapter, and nullable() maps JSON null
        // to null.
        2 -> stayRule = BookingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // For each code list, nullable() allows the list itself to be null, but the strings inside
        // it may not be. An empty array yields an empty list, not null.
        3 -> hotelCodes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        4 -> brandCodes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        5 -> ratePlanCodes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys absent from the input leave their values null; for example, {"hotelCodes": ["A"]} gives
    // Criteria with only hotelCodes set.
    return GetOfferDetailsQuery.Criteria(
   	  startDate = startDate,
   	  endDate = endDate,
   	  stayRule = stayRule,
   	  hotelCodes = hotelCodes,
   	  brandCodes = brandCodes,
   	  ratePlanCodes = ratePlanCodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOfferDetailsQuery.Criteria) {
    writer.name("startDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)

    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)

    writer.name("stayRule")
    BookingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stayRule)

    writer.name("hotelCodes")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.hotelCodes)

    writer.name("brandCodes")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.brandCodes)

    writer.name("ratePlanCodes")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ratePlanCodes)
  }

  /**
   * Each position is the branch number used in fromJson.
   */
  private val FIELD_NAMES = listOf("startDate", "endDate", "stayRule", "hotelCodes", "brandCodes", "ratePlanCodes")
}
