/*
 * Reads and writes HotelRatePlanBaseDetails. Its only field, ratePlan, is optional and is handed
 * to RatePlanAdapter4, wrapped with obj() and nullable().
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanAdapter3 : Adapter<HotelRatePlanBaseDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelRatePlanBaseDetails {
    var ratePlan: HotelRatePlanBaseDetails.RatePlan2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ratePlan = RatePlanAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else ->break
      }
    }

    // No field is required. An empty object and an object with "ratePlan":null both produce
    // HotelRatePlanBaseDetails(null), with no missingField check.
    return HotelRatePlanBaseDetails(ratePlan)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelRatePlanBaseDetails) {
    writer.name("ratePlan")
    RatePlanAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.ratePlan)
  }

  private val RESPONSE_NAMES: List<String> = listOf("ratePlan")
}
