/*
 * Groups a brand filter's optional title with its list of options.
 */
package app.search.filter

import brandfilter.BrandTitle

data class BrandFilterSection(
   val title: BrandTitle?,
   val options: List<Option>
)
