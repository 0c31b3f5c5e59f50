package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import java.io.IOException

object HotelSummaryAdapter3 : qx.a_2<GetHotelPhotoGalleryImagesQuery.Data> {
    private val RESPONSE_NAMES = listOf("fetchHotelSummary")
    
    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelPhotoGalleryImagesQuery.Data {
        // Left null when the key is absent; Data is still built with a null list.
        var fetchHotelSummary: List<GetHotelPhotoGalleryImagesQuery.FetchHotelSummary?>? = null
        
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> fetchHotelSummary = 
                    qx.b_2.b(
                        qx.b_2.a(
                            qx.b_2.b(qx.b_2.c(ProductDetailsAdapter, true))
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return GetHotelPhotoGalleryImagesQuery.Data(
            fetchHotelSummary = fetchHotelSummary
        )
    }
    
    @Throws(IOException::class)
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelPhotoGalleryImagesQuery.Data) {
        writer.A0("fetchHotelSummary")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(qx.b_2.c(ProductDetailsAdapter, true))
            )
        ).b(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
