/*
 * Holds a company's identifier and type; either may be null.
 */
package chi.mobile.model

data class CompanyDetails(
    val companyId: String?,
    val companyType: String?,
)
