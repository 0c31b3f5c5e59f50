/*
 * Converts a BrandProduct object between JSON and its Kotlin class. fromJson scans the keys of an
 * object the reader is already inside and stores each of the four strings by its index in
 * RESPONSE_KEYS. toJson writes all four names in that same order and writes null for an unset
 * name.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.BrandProduct
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BrandProductAdapter : Adapter<BrandProduct> {
    /**
     * The position of each key here is the index selectName returns, so reordering this list must
     * be matched by the when branches below.
     */
    private val RESPONSE_KEYS = listOf("brandCode","brandName","productCode","productName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandProduct {
        var brandCode: String? = null
        var brandName: String? = null
        var productCode: String? = null
        var productName: String? = null
        loop@ while (true) {
            // Any result outside 0 to 3 ends the loop; a key seen twice keeps its last value.
            when (reader.selectName(RESPONSE_KEYS)) {
                // brandCode and productCode go through the non-null StringAdapter, while the two
                // name fields accept JSON null.
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the brandCode or productCode key never appeared, its value comes from missingField with
        // the field name. The two name fields may stay null.
        return BrandProduct(
            brandCode = brandCode ?: missingField(reader, "brandCode"),
            brandName = brandName,
            productCode = productCode ?: missingField(reader, "productCode"),
            productName = productName
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandProduct) {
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
