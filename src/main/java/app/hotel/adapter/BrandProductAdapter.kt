/*
 * Converts a brand/product pair between JSON and FenvoFenQuery.BrandProduct, where both codes are
 * required strings. fromJson collects the two values by index in any key order, and toJson writes
 * them back under the same two keys.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.hotels.FenvoFenQuery

/**
 * Adapter for the BrandProduct object
 */

@Suppress("UNUSED")
internal object BrandProductAdapter : Adapter<FenvoFenQuery.BrandProduct> {
    /**
     * Position in this list is the index selectName returns, so 0 means brandCode and 1 means
     * productCode; reordering it means reordering the when branches.
     */
    private val responseNames = listOf("brandCode", "productCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing brandCode or productCode is handed to missingField rather than left null.
        return FenvoFenQuery.BrandProduct(
            brandCode = brandCode ?: missingField(reader, "brandCode"),
            productCode = productCode ?: missingField(reader, "productCode")
        )
    }

    /**
     * Writes only the two fields; the surrounding braces come from the obj() wrapper that
     * HotelAdapter2 applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.BrandProduct) {
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)

        writer.name("productCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    }
}
