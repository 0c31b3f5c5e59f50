/*
 * Serializable pairing of a bottom sheet's own styled elements with its wrapper's.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetElements(
    val own: List<ElementWrapper<BottomSheetStyles>>,
    val wrapper: List<ElementWrapper<BottomSheetWrapperStyles>>
)
