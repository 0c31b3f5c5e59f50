package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds ChildAge; both fields are optional, so an absent key just leaves it null.
 */
object AgeRuleAdapter : Adapter<GetAdditionalHotelInfoQuery.ChildAge> {
  private val RESPONSE_KEYS = listOf("ageRequired", "maxChildAge")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.ChildAge {
    var ageRequired: kotlin.Boolean? = null
    var maxChildAge: kotlin.Int? = null
    while (true) {
      // Indexes match RESPONSE_KEYS order; reordering that list without these branches would swap
      // the fields.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxChildAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.ChildAge(
        ageRequired = ageRequired,
        maxChildAge = maxChildAge,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.ChildAge
  ) {
    // Both keys are written every time, in this fixed order.
    writer.name("ageRequired")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
    writer.name("maxChildAge")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxChildAge)
  }
}
