package app.events2

import kotlinx.serialization.Serializable

/**
 * The saved state of one plugin's layout, stored per pluginId so a reload can restore the cart and
 * offer progress.
 */
@Serializable
data class PluginViewState(
    val pluginId: String,
    val cartItemId: String?,
    val isOfferAccepted: Boolean,
    val quantities: Map<String, Int>,
    val runningCartItemQuantities: Map<String, Int>,
    val isCheckoutComplete: Boolean,
)
