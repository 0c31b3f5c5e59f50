/*
 * Serializable offer pairing an id with a content code, both required.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable

@Serializable
data class Offer(
    val id: String,
    val contentCode: String
)
