/*
 * Serializable pair of element-wrapper lists, one with overlay styles and one with wrapper styles;
 * neither has a default.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayElements(
    val own: List<ElementWrapper<OverlayStyles>>,
    val wrapper: List<ElementWrapper<OverlayWrapperStyles>>
)
