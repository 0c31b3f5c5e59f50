/*
 * Converts a GeneralHotelDataFields.BrandProduct to and from JSON, field by field, through
 * Apollo's Adapter interface. fromJson matches each key against RESPONSE_NAMES, keeps its value in
 * a local until the keys run out, and then builds the result. toJson writes the same four keys in
 * list order. brandCode and productCode go through the non-null StringAdapter and must be present,
 * while brandName and productName may be null or absent.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BrandProductAdapter : Adapter<GeneralHotelDataFields.BrandProduct> {
    /**
     * selectName returns a position in this list, and the when in fromJson branches on those
     * positions, so reordering entries means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf(
        "brandCode",
        "brandName",
        "productCode",
        "productName"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GeneralHotelDataFields.BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        // Keys may arrive in any order: for {"productCode":"P","brandCode":"B"} selectName yields
        // 2 and then 0, and the next result, outside 0–3, leaves the loop with brandName and
        // productName still null.
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing brandCode or productCode is not defaulted; its field name is handed to
        // missingField in place of a value.
        return GeneralHotelDataFields.BrandProduct(brandCode = brandCode ?:
                missingField(reader, "brandCode"), brandName, productCode = productCode ?:
                missingField(reader, "productCode"), productName)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeneralHotelDataFields.BrandProduct
    ) {
        // Only name/value pairs are written here and no object is begun or ended, so the caller
        // must already have opened one on the writer.
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
        writer.name("brandName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)
        writer.name("productCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
        writer.name("productName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productName)
    }
}
