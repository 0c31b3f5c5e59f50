/*
 * Converts the availability summary LandeVoQuery.GetHotelAvailabilityLandeVo by reading eight keys
 * in one pass and then checking the required ones. The dates and nights use plain String and Int
 * adapters, and each of the five lists hands its entries to a separate adapter. Fee entries go to
 * TypenameProductAdapter, which rewinds to read each object twice.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * startDate, endDate, nights, landeVo, ratePlans and rooms are required. taxes and fees may stay
 * null.
 */
object RoomRateSummaryAdapter : Adapter<LandeVoQuery.GetHotelAvailabilityLandeVo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.GetHotelAvailabilityLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var taxes: List<LandeVoQuery.Tax>? = null
    var fees: List<LandeVoQuery.Fee>? = null
    var landeVo: List<LandeVoQuery.RoomRate2>? = null
    var ratePlans: List<LandeVoQuery.RatePlan2>? = null
    var rooms: List<LandeVoQuery.Room2>? = null

    // Fields may come in any order, a repeated key keeps its last value, and a result outside 0 to
    // 7 ends the loop. The required checks run only after the loop, so the whole object is
    // consumed before a missing startDate, for example, is reported.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // taxes uses TypenameWrapperAdapter2, not TypenameWrapperAdapter, which maps
        // LandeVoQuery.DefaultRate.
        3 -> taxes = TypenameWrapperAdapter2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) requests a buffered object for each fee, which the rewind() in
        // TypenameProductAdapter reads from. nullable() sits outside list(), so the list may be
        // null but its entries may not.
        4 -> fees = TypenameProductAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // landeVo, ratePlans and rooms have no nullable() wrapper, so unlike taxes and fees they
        // are never null in the result.
        5 -> landeVo = ListEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        6 -> ratePlans = TextEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // landeVo, ratePlans and rooms hold no null entries.
        7 -> rooms = ObjectEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each missing required field goes to missingField under its own name instead of becoming null.
    return LandeVoQuery.GetHotelAvailabilityLandeVo(
      startDate = startDate ?: missingField(reader, "startDate"),
      endDate = endDate ?: missingField(reader, "endDate"),
      nights = nights ?: missingField(reader, "nights"),
      taxes = taxes,
      fees = fees,
      landeVo = landeVo ?: missingField(reader, "landeVo"),
      ratePlans = ratePlans ?: missingField(reader, "ratePlans"),
      rooms = rooms ?: missingField(reader, "rooms")
    )
  }

  /**
   * Writes all eight names in RESPONSE_NAMES order, each list through the same chain as in
   * fromJson. Only taxes and fees can come out as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.GetHotelAvailabilityLandeVo) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("taxes")
    TypenameWrapperAdapter2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    TypenameProductAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
    writer.name("landeVo")
    ListEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("ratePlans")
    TextEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("rooms")
    ObjectEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.rooms)
  }

  /**
   * Each name's position here is the index matched in fromJson, so inserting or reordering names
   * means renumbering the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "startDate",
    "endDate",
    "nights",
    "taxes",
    "fees",
    "landeVo",
    "ratePlans",
    "rooms"
  )
}
