package qualifier

/**
 * Koin qualifier of the banner list loader: the ItemListLoader that the banner provider module
 * registers under it is the one the banner service module hands to its ItemListFetcher.
 */
object LoaderQualifier
