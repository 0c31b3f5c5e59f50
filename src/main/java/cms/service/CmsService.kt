package cms.service

/**
 * Koin qualifier of the CMS service's own ktor client and what is built on it.
 */
interface CmsService
