/*
 * Single-entry enum where the JSON string "offerComplete" decodes to OfferComplete through
 * @SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DomainStateKey(private val serialName: String) {
    @SerialName("offerComplete")
    OfferComplete("offerComplete")
}
