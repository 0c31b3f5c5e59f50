/*
 * Fetches offer banners with one Apollo GraphQL query and maps each non-null entry into a Banner.
 * A failed request surfaces as MiriVexException.ServiceUnavailable, while a response without
 * banner data gives an empty list. Several banner fields arrive as JSON-encoded strings and are
 * decoded with a local Json instance before being copied into the model.
 */
package app.banner.provider

import app.booking.model.Banner
import app.tellenix.TellenixBannersQuery
import app.network2.ItemListLoader
import chi.mobile.model.ImageUrls
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import kotlinx.serialization.json.Json

internal class MiriVexBannerProvider(private val apolloClient: ApolloClient) : ItemListLoader {
    /**
     * Any ApolloException becomes ServiceUnavailable. A response without data or getOfferBanners
     * yields an empty list, not an error.
     */
    override suspend fun load(): List<Banner> = try {
        apolloClient.query(TellenixBannersQuery()).execute()
    } catch (e: ApolloException) {
        throw MiriVexException.ServiceUnavailable()
    }
        .data?.getOfferBanners
        ?.filterNotNull()
        ?.let { response ->
            val json = Json {
                // Keys in the embedded JSON that ImageUrls or the map type do not declare are
                // skipped instead of failing the decode; text that is not valid JSON still throws
                // from decodeFromString, and nothing here catches it.
                ignoreUnknownKeys = true
            }

            // The output keeps the server order, with exactly one Banner per non-null entry.
            response.map { offerBanner ->
                val backgroundImage = offerBanner.backgroundImage?.imageUrls
                    ?.let { json.decodeFromString<ImageUrls>(it) }

                val foregroundImage = offerBanner.foregroundImage?.imageUrls
                    ?.let { json.decodeFromString<ImageUrls>(it) }

                // Each CTA field is decoded as a JSON object of string values, so a field absent
                // from the response becomes an empty map.
                val ctaTexts = offerBanner.ctaTexts?.let { json.decodeFromString<Map<String, String>>(it) } ?: emptyMap()
                val ctaSubTexts = offerBanner.ctaSubTexts?.let { json.decodeFromString<Map<String, String>>(it) } ?: emptyMap()
                val tags = offerBanner.tags?.filterNotNull() ?: emptyList()

                // The default and mobile URLs for both the foreground and background images come
                // from the same decoded default entry, so each pair is always equal.
                Banner(
                    assetId = offerBanner.assetId,
                    bannerType = offerBanner.bannerType,
                    title = offerBanner.title,
                    teaserText = offerBanner.teaserText.plaintext,
                    bodyHtml = offerBanner.bodyText?.html,
                    mobileBodyHtml = offerBanner.mobileBodyText?.html,
                    mobileBodyText = offerBanner.mobileBodyText?.plaintext,
                    targetUrl = offerBanner.link?.url,
                    imageUrl = foregroundImage?.default?.url,
                    mobileImageUrl = foregroundImage?.default?.url,
                    backgroundColor = offerBanner.backgroundColorCode,
                    backgroundImageUrl = backgroundImage?.default?.url,
                    mobileBackgroundImageUrl = backgroundImage?.default?.url,
                    imageAltText = offerBanner.foregroundImage?.seoAltText,
                    ctaTexts = ctaTexts,
                    ctaSubTexts = ctaSubTexts,
                    tags = tags,
                    fpid = offerBanner.fpid,
                    statementCreditAmount = offerBanner.statementCreditAmount.toString(),
                    pointsOfferValue = offerBanner.pointsOfferValue.toString(),
                )
            }
        }
        .orEmpty()
}
