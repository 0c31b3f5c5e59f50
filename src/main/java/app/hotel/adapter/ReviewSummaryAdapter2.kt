/*
 * Maps Rating2 between JSON and object form, with five fields: value, maxValue, reviews, source
 * and recommends. Every field is nullable and none is required, so a partial object parses and
 * leaves the other fields null. value and maxValue are kept as the strings received, while reviews
 * and recommends are read as ints. toJson writes all five keys in FIELD_NAMES order.
 */
package app.hotel.adapter

import app.hotels.FenvoFenQuery.Rating2
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ReviewSummaryAdapter2 : Adapter<Rating2> {
 private val FIELD_NAMES = listOf("value", "maxValue", "reviews", "source", "recommends")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Rating2 {
  var __value: String? = null
  var __maxValue: String? = null
  var __reviews: Int? = null
  var __source: String? = null
  var __recommends: Int? = null
  while(true) {
   // The branch numbers must match the positions in FIELD_NAMES: 2 is reviews and 4 is recommends.
   // Reordering the list without renumbering the branches would put values into the wrong fields.
   when(reader.selectName(FIELD_NAMES)) {
    0 -> __value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    1 -> __maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    2 -> __reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
    3 -> __source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    4 -> __recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
    else -> break
   }
  }
  // If a key appears twice its last value wins, because each branch just overwrites the local
  // variable.
  return Rating2(
   value = __value,
   maxValue = __maxValue,
   reviews = __reviews,
   source = __source,
   recommends = __recommends
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: Rating2,
 ) {
  writer.name("value")
  NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  writer.name("maxValue")
  NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxValue)
  writer.name("reviews")
  NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviews)
  writer.name("source")
  NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
  writer.name("recommends")
  NullableIntAdapter.toJson(writer, customScalarAdapters, value.recommends)
 }
}
