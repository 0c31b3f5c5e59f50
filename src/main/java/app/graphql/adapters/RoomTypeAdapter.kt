/*
 * Converts GetLandeVoQuery.Value2, a flat object of five optional scalars with no fragments and no
 * rewinding. fromJson fills whichever keys it finds, and toJson writes all of them back.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

internal object RoomTypeAdapter : Adapter<GetLandeVoQuery.Value2> {
    /**
     * A key's position in this list is its branch number in fromJson: code 0, title 1, subTitle 2,
     * maxOccupancy 3, extraBed 4.
     */
    private val RESPONSE_KEYS = listOf("code", "title", "subTitle", "maxOccupancy", "extraBed")

    /**
     * Every field is optional, and no missingField check follows: a missing key and a JSON null
     * both leave the field null. So {"code": "A"} reads as a Value2 with only code set, and even
     * an empty object is accepted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Value2 {
        var code: String? = null
        var title: String? = null
        var subTitle: String? = null
        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        2 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // maxOccupancy is read as an int and extraBed as a boolean, and both nullable adapters
        // accept a JSON null.
        3 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)

        4 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      return GetLandeVoQuery.Value2(
        code = code,
        title = title,
        subTitle = subTitle,
        maxOccupancy = maxOccupancy,
        extraBed = extraBed
      )

    }

    /**
     * Writes all five keys in RESPONSE_KEYS order, each with the adapter that reads it in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLandeVoQuery.Value2) {
      // Because nulls are written explicitly, reading {"code": "A"} and writing it back yields all
      // five keys, four of them null.
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
      writer.name("maxOccupancy")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
      writer.name("extraBed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
    }
}
