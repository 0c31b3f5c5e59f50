/*
 * Converts one FetchHotelSummary of the fullscreen map query between JSON and Kotlin, with a
 * required name and three optional nested objects. Each nested object uses its own adapter wrapped
 * by obj, which opens and closes the nested JSON object, and by nullable, which lets a JSON null
 * through as null. address goes to BrandInfoAdapter, brandProduct to BrandProductAdapter and
 * geoLocation to CoordinatesAdapter. toJson writes all four keys in RESPONSE_NAMES order.
 */
package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Address2
import app.hotel.availability.GetFullscreenMapDetailsQuery.BrandProduct
import app.hotel.availability.GetFullscreenMapDetailsQuery.FetchHotelSummary
import app.hotel.availability.GetFullscreenMapDetailsQuery.GeoLocation2
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object HotelAdapter : Adapter<FetchHotelSummary> {
  /**
   * These positions are what selectName returns and what the when branches below match, so name is
   * 0 and geoLocation is 3.
   */
  private val RESPONSE_NAMES = listOf("name", "address", "brandProduct", "geoLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchHotelSummary {
    var name: String? = null
    var address: Address2? = null
    var brandProduct: BrandProduct? = null
    var geoLocation: GeoLocation2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // BrandInfoAdapter gets the true flag here and in toJson; changing only one side breaks reading
        // back what toJson wrote.
        1 -> address = BrandInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> brandProduct = BrandProductAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> geoLocation =
            CoordinatesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only name is required and falls back to missingField; address, brandProduct and geoLocation may
    // stay null.
    return FetchHotelSummary(
    	name = name ?: missingField(reader, "name"),
    	address = address,
    	brandProduct = brandProduct,
    	geoLocation = geoLocation
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchHotelSummary,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // A null address is written as an explicit JSON null rather than left out, so the key is
    // present in every output.
    writer.name("address")
    BrandInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.address)
    writer.name("brandProduct")
    BrandProductAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.brandProduct)
    writer.name("geoLocation")
    CoordinatesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.geoLocation)
  }
}
