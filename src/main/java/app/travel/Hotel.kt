/*
 * Carries one hotel's descriptive data; only name and address are required, and every other field
 * may be null.
 */
package app.travel

import webapi.model.Address2
import travelinsurance.model.Rating2

data class Hotel(
    val id: String?,
    val name: String,
    val description: String?,
    val brandCode: String?,
    val brandName: String?,
    val productCode: String?,
    val productName: String?,
    val address: Address2,
    val rating: Rating2?
)
