/*
 * Carries a serializable list of stateless styling blocks typed by one-by-one distribution styles.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OneByOneDistributionElements")
data class OneByOneDistributionElements(
    val own: List<StatelessStylingBlock<OneByOneDistributionStyles>>
)
