/*
 * Holds one nullable nested company id and type, read and written by CompanyDetailFieldsAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class CompanyDetailFields(
    val companyDetails: CompanyDetails?,
) : Fragment.Data {
    data class CompanyDetails(
        val companyId: String?,
        val companyType: String?,
    )
}
