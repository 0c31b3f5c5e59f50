/*
 * Reads and writes the brand and product code pair for a hotel. Both keys are required: fromJson
 * collects them, leaves the loop with break, and only then validates them before building the
 * BrandProduct. toJson writes the two keys in list order, without braces, since HotelAdapter
 * always reaches this adapter through obj().
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.BrandProduct
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BrandProductAdapter : Adapter<BrandProduct> {
    private val RESPONSE_NAMES = listOf(
        "brandCode",
        "productCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // StringAdapter is the non-nullable string adapter, unlike the
                    // NullableStringAdapter used for optional fields elsewhere in these adapters.
                    brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // break rather than return, so that the required-field checks below run on
                    // every read.
                    break
                }
            }
        }
        // These checks run only after the whole object is read. A missing key is passed to
        // missingField by name, brandCode first.
        if (brandCode == null) {
            missingField(reader, "brandCode")
        }
        if (productCode == null) {
            missingField(reader, "productCode")
        }
        // missingField does not return, so this constructor is reached only when both codes were
        // read.
        return BrandProduct(
            brandCode = brandCode,
            productCode = productCode,
        )
    }

    /**
     * Both values are written as they are held, with no check in this method.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandProduct) {
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
        writer.name("productCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    }
}
