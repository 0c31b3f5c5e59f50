/*
 * Lists the four placement layouts, each read and written under a prefixed wire name instead of
 * its Kotlin constant name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NetworkPlacementLayoutCode {
    /**
     * The wire spelling "Lightbox" differs from the constant's "LightBox".
     */
    @SerialName("MobileSdk.LightboxLayout")
    LightBoxLayout,
    @SerialName("MobileSdk.EmbeddedLayout")
    EmbeddedLayout,
    @SerialName("MobileSdk.OverlayLayout")
    OverlayLayout,
    @SerialName("MobileSdk.BottomSheetLayout")
    BottomSheetLayout
}
