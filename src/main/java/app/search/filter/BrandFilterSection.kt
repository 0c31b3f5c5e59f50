package app.search.filter

/**
 * Options listed under a title that may be null.
 */
data class BrandFilterSection(
   val title: CardChoice?,
   val options: List<Option>
)
