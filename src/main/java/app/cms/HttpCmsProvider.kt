package app.cms

import cms.service.CmsProvider
import http.HttpClient

/**
 * Implements CmsProvider and declares no members beyond the held HttpClient.
 */
class HttpCmsProvider(private val httpClient: HttpClient) : CmsProvider
