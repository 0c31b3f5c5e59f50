/*
 * Converts a hotel amenity object between JSON and HotelAmenityFields: fromJson reads it and
 * toJson writes it. fromJson collects each of eleven named values into a local variable as the
 * reader matches names, then builds the result after the loop ends. toJson writes the same eleven
 * names in a fixed order. Scalar fields use Apollo's built-in adapters, while categories,
 * operatingDaysAndHours and distance are handed to nested adapters wrapped by obj, nullable and
 * list. Neither method opens or closes the enclosing JSON object, so the caller must place the
 * reader or writer inside it.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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

object AmenityAdapter: Adapter<HotelAmenityFields> {
  /**
   * The when in fromJson branches on positions in this list. For example, "fees" is index 3, so a
   * fees value is read with NullableDoubleAdapter.
   */
  private val FIELD_NAMES = listOf("code", "description", "charge", "fees", "displayIndex", "iconCode", "featured", "categories", "operatingDaysAndHours", "distance", "business")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelAmenityFields {
    // Every local starts as null, so a name absent from the JSON leaves its field null in the
    // result. Only code is checked afterwards.
    var code: String? = null
    var description: String? = null
    var charge: Boolean? = null
    var fees: Double? = null
    var displayIndex: Int? = null
    var iconCode: String? = null
    var featured: Boolean? = null
    var categories: List<HotelAmenityFields.Category?>? = null
    var operatingDaysAndHours: List<HotelAmenityFields.OperatingDaysAndHour?>? = null
    var distance: HotelAmenityFields.Distance? = null
    var business: Boolean? = null
    while(true) {
      // Any result other than 0 to 10 ends the loop, so reading stops once selectName matches no
      // further listed name.
      when(reader.selectName(FIELD_NAMES)) {
        // code is read with StringAdapter, while description and iconCode use NullableStringAdapter. The write side
        // in toJson uses the same split.
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> charge = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> fees = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> iconCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> featured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The flag passed with nested adapters is true here but false in GuestProfileAdapter. toJson
        // repeats each chain with the same flag.
        7 -> categories = CategoryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // As with categories, the outer nullable lets a JSON null stand for the whole array and
        // the inner nullable allows null elements, so [null, {...}] yields a list of two with a
        // null first entry.
        8 -> operatingDaysAndHours = TypenameFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> distance = TypenameAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> business = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws instead of returning, so the whole read fails if no code name was
    // matched. Past this check, code is known to be non-null.
    if (code == null) {
      missingField(reader, "code")
    }
    return HotelAmenityFields(code = code, description = description, charge = charge, fees = fees,
        displayIndex = displayIndex, iconCode = iconCode, featured = featured, categories = categories,
        operatingDaysAndHours = operatingDaysAndHours, distance = distance, business = business)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelAmenityFields,
  ) {
    // Write order mirrors FIELD_NAMES, and each field pairs with the adapter chain of its branch
    // in fromJson.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("charge")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.charge)
    writer.name("fees")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.fees)
    writer.name("displayIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)
    writer.name("iconCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconCode)
    writer.name("featured")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
    writer.name("categories")
    CategoryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
    writer.name("operatingDaysAndHours")
    TypenameFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.operatingDaysAndHours)
    writer.name("distance")
    TypenameAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.distance)
    writer.name("business")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.business)
  }
}
