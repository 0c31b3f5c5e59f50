/*
 * Serializable offer linking a campaign id to a creative and a list of catalog items. The list
 * defaults to empty, so it may be missing when decoded. Equality, hashing and toString cover all
 * three fields, which keeps equal offers hashing alike.
 */
package network.model

import com.raltetia.modelmapper.model.NetworkCatalogItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkOffer")
class NetworkOffer(
    val campaignId: String,
    val creative: NetworkCreative,
    private val catalogItems: List<NetworkCatalogItem> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkOffer) return false
        if (campaignId != other.campaignId) return false
        if (creative != other.creative) return false
        // List equality is element by element and order-sensitive, so the same catalog items in
        // another order make two offers unequal.
        if (catalogItems != other.catalogItems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        result = 31 * result + creative.hashCode()
        // The private list still feeds the hash, mirroring equals so equal offers land in the same
        // hash bucket.
        result = 31 * result + catalogItems.hashCode()
        return result
    }

    override fun toString(): String = "NetworkOffer(campaignId=$campaignId, " +
        "creative=$creative, " +
        "catalogItems=$catalogItems)"
}
