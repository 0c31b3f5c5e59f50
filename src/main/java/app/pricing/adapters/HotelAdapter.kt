/*
 * Converts one featured hotel between JSON and GetOfferDetailsQuery.FeaturedHotel, and delegates
 * the nested address, brand product, rating and image objects to their own adapters. fromJson
 * collects fields into local nullables in whatever order the keys arrive, then builds the hotel.
 * It fails through missingField when code, address or brandProduct never appeared. toJson writes
 * the six fields in FIELD_NAMES order.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object HotelAdapter : Adapter<GetOfferDetailsQuery.FeaturedHotel> {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * below must be renumbered if the list is reordered.
   */
  private val FIELD_NAMES: List<String> = listOf("code", "name", "address", "brandProduct",
      "rating", "image")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.FeaturedHotel {
    var code: String? = null
    var name: String? = null
    var address: GetOfferDetailsQuery.Address2? = null
    var brandProduct: GetOfferDetailsQuery.BrandProduct? = null
    var rating: GetOfferDetailsQuery.Rating2? = null
    var image: GetOfferDetailsQuery.Image2? = null

    // The loop stops when selectName yields an index with no branch below. A key seen twice
    // overwrites the earlier value.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> address = AddressAdapter.obj().fromJson(reader,
              customScalarAdapters)
        3 -> brandProduct = ProductAdapter.obj().fromJson(reader,
              customScalarAdapters)
        4 -> rating =
            RatingAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        5 -> image =
            ImageAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }

    // For {"code":"X1","address":{...},"brandProduct":{...}} the result has name, rating and image
    // null. Dropping "brandProduct" makes missingField fail the whole read.
    return GetOfferDetailsQuery.FeaturedHotel(
      code = code ?: missingField(reader, "code"),
      name = name,
      address = address ?: missingField(reader, "address"),
      brandProduct = brandProduct ?: missingField(reader, "brandProduct"),
      rating = rating,
      image = image
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.FeaturedHotel,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("address")
    AddressAdapter.obj().toJson(writer,
        customScalarAdapters, value.address)
    writer.name("brandProduct")
    ProductAdapter.obj().toJson(writer,
        customScalarAdapters, value.brandProduct)
    writer.name("rating")
    // Rating and image go through nullable(), so a null value is written as JSON null rather than
    // handed to the object adapter.
    RatingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
    writer.name("image")
    ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
