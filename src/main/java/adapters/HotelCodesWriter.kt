/*
 * Writes the hotelCodes list and then the single hotelCode of a GetPropertyDetailsPageQuery as
 * named JSON values, into an object the caller has already opened.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodesWriter {
    @Throws(IOException::class)
    fun writeHotelCodes(writer: JsonWriter, value: GetPropertyDetailsPageQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCodes")
        // Every element is written as a plain string by StringAdapter.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.hotelCodes)

        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    }
}
