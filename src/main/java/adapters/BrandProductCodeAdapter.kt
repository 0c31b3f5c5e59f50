/*
 * Reads and writes the brandCode and productCode fields of
 * GetHotelPhotoGalleryImagesQuery.BrandProduct as JSON. fromJson collects both string codes in
 * whatever order they arrive and then builds the value. toJson writes them back in a fixed order.
 * Neither method opens or closes the object, so the caller must have the reader or writer
 * positioned inside it.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for BrandProduct
object BrandProductCodeAdapter : Adapter<GetHotelPhotoGalleryImagesQuery.BrandProduct> {
    /**
     * The positions in this list are the numbers selectName returns and the when branches match
     * on, so reordering it means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf("brandCode", "productCode")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelPhotoGalleryImagesQuery.BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null
        
        while (true) {
            // Keys may come in either order, and a repeated key overwrites the earlier value. Any
            // result other than 0 or 1 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> productCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Both codes are required: a key that never arrived is passed by name to missingField instead
        // of being stored as null.
        return GetHotelPhotoGalleryImagesQuery.BrandProduct(
            brandCode = brandCode ?: missingField(reader, "brandCode"),
            productCode = productCode ?: missingField(reader, "productCode")
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelPhotoGalleryImagesQuery.BrandProduct) {
        // brandCode is written before productCode, whatever order fromJson accepted.
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
        writer.name("productCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    }
}
