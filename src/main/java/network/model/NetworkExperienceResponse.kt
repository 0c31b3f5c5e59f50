package network.model

import com.raltetia.modelmapper.model.NetworkPluginContainer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Response of the experience endpoints. This represents and delivers all
 * results for experiences.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkExperienceResponse")
public data class NetworkExperienceResponse(
    val sessionId: String,
    val token: String,
    val placementContext: NetworkPlacementContext,
    val page: NetworkPage? = null,
    val placements: List<NetworkPlacement>? = null,
    val plugins: List<NetworkPluginContainer>? = null,
    val eventData: Map<String, NetworkEventData>? = null,
    /** Header received from the API to indicate the type of experience returned. */
    @Transient
    var experienceTypeHeader: String? = null,
    @Transient
    var fromCache: Boolean = false,
)
