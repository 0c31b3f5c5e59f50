/*
 * Parses the brand product object of LandeVoQuery, whose single brandCode string is required, and
 * writes it back.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BrandCodeAdapter : Adapter<LandeVoQuery.BrandProduct> {
    private val RESPONSE_NAMES = listOf("brandCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.BrandProduct {
        var brandCode: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter reads a non-null string, unlike the nullable adapters used for
                // optional fields elsewhere.
                0 -> brandCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // When the response has no brandCode key, the variable stays null and missingField aborts
        // the parse, so a BrandProduct is never built without a code.
        return LandeVoQuery.BrandProduct(
            brandCode = brandCode ?: missingField(reader, "brandCode"),
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.BrandProduct) {
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    }
}
