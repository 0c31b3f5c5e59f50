/*
 * Declares suspending page operations: fetching a page's content by name, and posting a typed,
 * named, tagged item.
 */
package app.pages

import content3.PageContent
import chi.mobile.provider.mirivex.exception.MiriVexException

interface PageRemoteService {
    /**
     * Fetches content for the given page
     */
    suspend fun fetchPage(pageName: String): PageContent?

    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun postItem(type: String, name: String, tags: List<String>): PageContent?
}
