/*
 * Reads and writes the query's Data, whose one field is the list of offer banners, and hands each
 * element to BannerAdapter.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads the response key "getOfferBanners" into Data.getOfferBanners.
 */
object OfferBannersAdapter: Adapter<TellenixBannersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TellenixBannersQuery.Data {
        // Left null when the getOfferBanners key is missing, the same result as an explicit JSON
        // null.
        var _offerBanners: List<TellenixBannersQuery.GetOfferBanner?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element may be null and so may the list. [null, {…}] gives two entries with
                // the first null, while one banner lacking a required field fails the whole read.
                0 -> _offerBanners = BannerAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TellenixBannersQuery.Data(getOfferBanners = _offerBanners)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TellenixBannersQuery.Data) {
        writer.name("getOfferBanners")
        BannerAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getOfferBanners)
    }

    private val RESPONSE_NAMES = listOf(
        "getOfferBanners"
    )
}
