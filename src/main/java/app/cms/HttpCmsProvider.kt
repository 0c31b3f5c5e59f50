/*
 * Implements CmsProvider around an injected Ktor HttpClient held in a private field.
 */
package app.cms

import cms.service.CmsProvider
import io.ktor.client.HttpClient

class HttpCmsProvider(private val httpClient: HttpClient) : CmsProvider
