package cms.service

/**
 * Where the app reads CMS content from; CmsSourceAdapter presents a [CmsProvider] as one.
 */
interface CmsSource
