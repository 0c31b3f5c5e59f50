package app.hotel.graphql

import qx.q_2

/**
 * Both the wrapper and the nested company fields may be null.
 */
data class CompanyDetailFields(
    val companyDetails: CompanyDetails?,
) : q_2.a_2 {
    data class CompanyDetails(
        val companyId: String?,
        val companyType: String?,
    )
}
