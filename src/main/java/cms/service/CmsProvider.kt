package cms.service

/**
 * The remote side of the CMS: content fetched over HTTP (HttpCmsProvider). Registered in Koin by
 * the CMS service module and read through [CmsSource].
 */
interface CmsProvider
