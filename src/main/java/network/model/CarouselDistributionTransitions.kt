/*
 * Serializable holder for an optional own styles value; a missing own field decodes to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CarouselDistributionTransitions")
public data class CarouselDistributionTransitions(
    public val own: CarouselDistributionStyles? = null,
)
