/*
 * Maps a brandProduct object to BrandProduct and back, with both codes required as non-null
 * strings. Keys may come in any order, and if a key repeats, the later value overwrites the
 * earlier one. A missing code makes fromJson throw, which aborts the enclosing hotel summary.
 */
package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery.BrandProduct
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BrandProductKeyAdapter : Adapter<BrandProduct> {
    private val RESPONSE_NAMES = listOf("brandCode", "productCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandProduct {
        // Example: {"productCode":"P","brandCode":"B"} matches index 1 and then index 0, and gives
        // BrandProduct(brandCode = "B", productCode = "P").
        var brandCode: String? = null
        var productCode: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // If either key is absent, missingField throws and names that key.
        return BrandProduct(
            brandCode = brandCode ?: missingField(reader, "brandCode"),
            productCode = productCode ?: missingField(reader, "productCode")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandProduct) {
        // Both keys are written in this fixed order, whatever order they were read in.
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)

        writer.name("productCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    }
}
