/*
 * Adapts a PageService to the PageRemoteService interface by forwarding each call with its
 * arguments unchanged, so page fetches and item posts return whatever the wrapped service returns,
 * null included.
 */
package content2

import app.pages.PageRemoteService
import app.pages.PageService
import chi.mobile.provider.mirivex.exception.MiriVexException
import content3.PageContent

class ContentProviderAdapter(
    private val contentProvider: PageService
) : PageRemoteService {

    /**
     * Declared for Java callers; the only work done here is the call to the wrapped service.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun postItem(
        type: String,
        name: String,
        tags: List<String>
    ): PageContent? {
        return contentProvider.postItem(
            type = type,
            name = name,
            tags = tags
        )

    }

    override suspend fun fetchPage(pageName: String): PageContent? {
        return contentProvider.fetchPage(pageName)
    }
}
