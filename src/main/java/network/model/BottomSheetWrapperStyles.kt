/*
 * Holds optional container and background styling, each defaulting to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
