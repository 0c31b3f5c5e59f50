/*
 * Reads and writes GetOfferDetailsQuery.City, a city name paired with a list of hotel codes; both
 * are required.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object CityAdapter : Adapter<GetOfferDetailsQuery.City> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.City {
    var cityName: String? = null
    var hotelCodes: List<String>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> cityName = StringAdapter.fromJson(reader, customScalarAdapters)
        // StringAdapter.list() reads a JSON array whose entries must be non-null strings. An empty
        // array gives an empty list, which still passes the required check below.
        1 -> hotelCodes = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so the constructor runs only when both values were read. A null here
    // means the key was not reached before the loop ended.
    if (cityName == null) {
      missingField(reader, "cityName")
    }
    if (hotelCodes == null) {
      missingField(reader, "hotelCodes")
    }
    return GetOfferDetailsQuery.City(
   	  cityName = cityName,
   	  hotelCodes = hotelCodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOfferDetailsQuery.City) {
    writer.name("cityName")
    StringAdapter.toJson(writer, customScalarAdapters, value.cityName)

    writer.name("hotelCodes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.hotelCodes)
  }

  /**
   * Indices 0 and 1 must line up with the branches in fromJson.
   */
  private val FIELD_NAMES = listOf("cityName", "hotelCodes")
}
