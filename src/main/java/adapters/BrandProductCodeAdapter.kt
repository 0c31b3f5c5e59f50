package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import java.io.IOException

// Adapter for BrandProduct
object BrandProductCodeAdapter : qx.a_2<GetHotelPhotoGalleryImagesQuery.BrandProduct> {
    /**
     * Index 0 fills brandCode and index 1 fills productCode; keep this list and the branches in
     * step.
     */
    private val RESPONSE_NAMES = listOf("brandCode", "productCode")
    
    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelPhotoGalleryImagesQuery.BrandProduct {
        var brandCode: String? = null
        var productCode: String? = null
        
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> brandCode = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> productCode = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Both codes are required: a key that never arrived is passed by name to qx.f_2.a instead
        // of being stored as null.
        return GetHotelPhotoGalleryImagesQuery.BrandProduct(
            brandCode = brandCode ?: qx.f_2.a(reader, "brandCode"),
            productCode = productCode ?: qx.f_2.a(reader, "productCode")
        )
    }
    
    @Throws(IOException::class)
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelPhotoGalleryImagesQuery.BrandProduct) {
        writer.A0("brandCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.brandCode)
        writer.A0("productCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.productCode)
    }
}
