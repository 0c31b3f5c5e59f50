/*
 * Converts a brand/product pair between JSON and HotelSummaryFields.BrandProduct, where the two
 * codes are required and the two names are optional. fromJson collects the keys in any order and
 * rejects an object lacking either code before it builds the value. toJson always writes all four
 * keys in the order of RESPONSE_NAMES.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
object BrandProductAdapter : Adapter<HotelSummaryFields.BrandProduct> {
    /**
     * Each position is a branch number in fromJson: brandCode is 0, brandName 1, productCode 2 and
     * productName 3. Reordering the list without renumbering the branches would store values in
     * the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("brandCode", "brandName", "productCode", "productName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        // A key repeated in the input overwrites the earlier value, since each branch simply
        // reassigns it. An empty object leaves all four fields null and fails on brandCode first.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The two codes use StringAdapter while the two names use NullableStringAdapter; only the codes are
                // checked for null after the loop.
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Checked only after the loop because keys may arrive in any order; a null brandCode or
        // productCode goes to missingField before construction.
        if (brandCode == null) {
            missingField(reader, "brandCode")
        }
        if (productCode == null) {
            missingField(reader, "productCode")
        }
        return HotelSummaryFields.BrandProduct(brandCode, brandName, productCode, productName)
    }

    /**
     * This writes only name/value pairs, with no beginObject or endObject, so the caller must open
     * and close the object, as obj() does in HotelAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.BrandProduct) {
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
