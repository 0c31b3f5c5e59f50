/*
 * Converts GetHotelPhotoGalleryImagesQuery.Data to and from JSON, where its only field is the
 * fetchHotelSummary list. fromJson reads that key if it arrives and hands each element to
 * ProductDetailsAdapter. toJson writes the key back through the same element adapter.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import java.io.IOException
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryAdapter3 : Adapter<GetHotelPhotoGalleryImagesQuery.Data> {
    private val RESPONSE_NAMES = listOf("fetchHotelSummary")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelPhotoGalleryImagesQuery.Data {
        var fetchHotelSummary: List<GetHotelPhotoGalleryImagesQuery.FetchHotelSummary>? = null
        
        while (true) {
            // RESPONSE_NAMES has only index 0, so any other selectName result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the key never arrives, or carries JSON null, fetchHotelSummary stays null and
                // Data is built with null rather than failing.
                0 -> fetchHotelSummary = 
                    ProductDetailsAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return GetHotelPhotoGalleryImagesQuery.Data(
            fetchHotelSummary = fetchHotelSummary
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelPhotoGalleryImagesQuery.Data) {
        writer.name("fetchHotelSummary")
        // obj(true) asks for the buffered form of the element adapter for each summary object.
        ProductDetailsAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
