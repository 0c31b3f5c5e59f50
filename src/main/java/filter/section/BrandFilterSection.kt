package filter.section

/**
 * title may be null. options are held in the order given.
 */
data class BrandFilterSection(
  val title: CardChoice?,
  val options: List<Option>
)
