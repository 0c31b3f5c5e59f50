/*
 * Holds a brand filter section: an optional title and its options.
 */
package filter.section

data class BrandFilterSection(
  val title: BrandFilterTitle?,
  val options: List<Option>
)
