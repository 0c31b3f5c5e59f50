/*
 * Writes the query's bannerType variable into an already open JSON object: the given value when
 * one is set, the default when requested, or nothing.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object BannerTypeWriter {
    fun writeBannerType(writer: JsonWriter, value: TellenixBannersQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        when {
            value.bannerType is Optional.Present -> {
                writer.name("bannerType")
                // present() unwraps the Optional, so a Present holding null is written as JSON
                // null rather than falling back to the default.
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bannerType)
            }
            // When bannerType is absent, "tellenix" is written only if defaults are requested.
            // Otherwise the bannerType key is left out entirely.
            withDefaultValues -> {
                writer.name("bannerType")
                NullableAnyAdapter.toJson(writer, customScalarAdapters, "tellenix")
            }
        }
    }
}
