/*
 * Fetches page content and promoted content items through an Apollo GraphQL client and maps the
 * generated query data into PageContent models. Both methods take the same path: execute the
 * query, turn failures into MiriVexException subtypes, then map the response data. fetchPage
 * replaces missing text fields with empty strings, while postItem passes item fields through
 * unchanged and leaves the page header fields null. Each item's image URLs arrive as a JSON string
 * that is decoded into ImageUrls.
 */
package content.provider

import app.pages.PageService
import apps.pagecontent.GetContentPromotionItemsQuery
import apps.pagecontent.GetPageContentQuery
import chi.mobile.model.ImageUrls
import chi.mobile.provider.mirivex.exception.MiriVexException
import content3.ContentImage
import content3.ContentItem
import content3.PageContent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

class MiriVexContentProvider(
    private val apolloClient: ApolloClient
) : PageService {
    override suspend fun fetchPage(pageName: String): PageContent? {
        val response = try {
            // Any MiriVexException from the call is replaced by ServiceUnavailable, so callers never
            // see the original subtype or cause.
            apolloClient.query(GetPageContentQuery(pageName)).execute()
        } catch (e: MiriVexException) {
            throw MiriVexException.ServiceUnavailable()
        }
        // Any GraphQL error throws BadRequest, even if partial data came back, so partial results
        // are never mapped.
        if (response.hasErrors()) throw MiriVexException.BadRequest()

        // Errors were handled above, so null here means the response carried no page, and the
        // caller gets null rather than an empty PageContent.
        val pageContent = response.data?.getAppsPageContent ?: return null

        return PageContent(
            assetId = pageContent.assetId ?: "",
            title = pageContent.title ?: "",
            startDate = pageContent.startDate ?: "",
            endDate = pageContent.endDate ?: "",
            bodyHtml = pageContent.bodyText?.html ?: "",
            tags = pageContent.tags?.map { it } ?: listOf(),
            items = pageContent.items?.map { item ->
                ContentItem(
                    title = item.title,
                    overlayText = item.overlayText ?: "",
                    buttonText = item.buttonText ?: "",
                    caption = item.caption ?: "",
                    targetLink = item.targetLink ?: "",
                    image = ContentImage(
                        altText = item.media?.seoAltText,
                        imageUrls = item.media?.imageUrls?.let {
                            // A malformed JSON string makes decodeFromString throw, and nothing
                            // here catches it, so one bad item fails the whole fetch.
                            Json.decodeFromString<ImageUrls?>(it)
                        }
                    ),
                    tags = item.tags?.map { it } ?: listOf()
                )
            } ?: listOf()
        )
    }

    /**
     * Looks up content items filtered by type, name and tags and wraps them in a PageContent whose
     * only content is the item list.
     */
    override suspend fun postItem(
        type: String,
        name: String,
        tags: List<String>
    ): PageContent? {

        val response = try {
            // type and name are non-null Strings, so presentIfNotNull always sends them. An empty
            // tags list is sent as an explicit null rather than an empty array: listOf() becomes
            // Optional.present(null).
            apolloClient.query(
                GetContentPromotionItemsQuery(
                    type = Optional.presentIfNotNull(type),
                    name = Optional.presentIfNotNull(name),
                    tags = Optional.present(tags.ifEmpty { null })
                )
            ).execute()
        } catch (e: MiriVexException) {
            // Same conversion as in fetchPage, so callers see one failure type from both methods.
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) throw MiriVexException.BadRequest()

        // Null when appsContentItems is absent; otherwise the header fields stay null and
        // tags is always empty.
        val pageContent = response.data?.appsContentItems?.let { pageItem ->
            PageContent(
                assetId = null,
                title = null,
                startDate = null,
                endDate = null,
                bodyHtml = null,
                items = pageItem.items?.map { item ->
                    ContentItem(
                        title = item.title,
                        overlayText = item.overlayText,
                        buttonText = item.buttonText,
                        caption = item.caption,
                        targetLink = item.targetLink,
                        image = ContentImage(
                            altText = item.media?.seoAltText,
                            imageUrls = item.media?.imageUrls?.let {
                                // A decoding failure here also propagates uncaught out of
                                // postItem.
                                Json.decodeFromString<ImageUrls?>(it)
                            }
                        ),
                        tags = item.tags?.map { it } ?: listOf()
                    )
                } ?: listOf(),
                tags = listOf()
            )
        }


        return pageContent

    }
}
