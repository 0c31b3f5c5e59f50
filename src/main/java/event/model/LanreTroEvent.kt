package event.model

import network.model.LinkOpenTarget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed representation of all UX actions originating from layouts.
 */
public sealed interface LanreTroEvent {
    data class OfferEngagement(val layoutId: String) : LanreTroEvent

    data class PositiveEngagement(val layoutId: String) : LanreTroEvent

    data class LayoutReady(val layoutId: String) : LanreTroEvent

    data class LayoutInteractive(val layoutId: String) : LanreTroEvent

    data class LayoutCompleted(val layoutId: String) : LanreTroEvent

    /**
     * This is the only event whose layoutId may be omitted; it defaults to null.
     */
    data class LayoutFailure(val layoutId: String? = null) : LanreTroEvent

    data class LayoutClosed(val layoutId: String) : LanreTroEvent

    /**
     * The explicit serial name fixes the encoded type name, so renaming or moving this class
     * leaves serialized data unchanged. Only this event is serializable.
     */
    @Serializable
    @SerialName("com.raltetia.lanretro.event.LanreTroEvent.CartItemInstantPurchase")
    data class CartItemInstantPurchase(
        val layoutId: String,
        val cartItemId: String,
        val catalogItemId: String,
        val currency: String,
        val description: String,
        val linkedProductId: String,
        val totalPrice: Double,
        val quantity: Int,
        val unitPrice: Double,
    ) : LanreTroEvent

    /**
     * Event payload emitted when a layout requests the host to open a URL. Maintains everything
     * required to open the URL and notify listeners when it is closed or fails.
     */
    data class OpenUrl(
        val url: String,
        val id: String,
        val layoutId: String,
        val type: LinkOpenTarget,
        val onClose: (String) -> Unit,
        val onError: (String, Throwable) -> Unit,
    ) : LanreTroEvent
}
