/*
 * Adapts a CmsProvider to the CmsSource interface, keeping the provider private.
 */
package app.cms

import cms.service.CmsProvider
import cms.service.CmsSource

class CmsSourceAdapter(private val cmsProvider: CmsProvider) : CmsSource
