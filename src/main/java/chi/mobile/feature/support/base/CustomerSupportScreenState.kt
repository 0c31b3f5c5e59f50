/*
 * Immutable snapshot of what the support screen shows; items default to empty.
 */
package chi.mobile.feature.support.base

import customersupport.CustomerSupportItemModel

data class CustomerSupportScreenState(
    val appVersion: String,
    val supportItems: List<CustomerSupportItemModel> = emptyList(),
)
