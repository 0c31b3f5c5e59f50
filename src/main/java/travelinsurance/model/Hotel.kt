/*
 * Serializable hotel record; decoding requires name and address, while each other field defaults
 * to null and may be absent.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable
import webapi.model.Address2

@Serializable
data class Hotel(
    val id: String? = null,
    val name: String,
    val description: String? = null,
    val brandCode: String? = null,
    val brandName: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val address: Address2,
    val rating: Rating2? = null
)
