/*
 * Holds a brand code plus an optional product code; equality compares both.
 */
package chi.mobile.feature.search.filter.main

data class BrandFilterModel(
    val brandCode: String,
    val productCode: String?
)
