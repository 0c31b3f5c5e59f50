/*
 * Serializable destination that carries an offer index under a fixed serial name.
 */
package com.raltetia.lanretro.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.lanretro.component.LayoutVariants.MarketingScreen")
data class MarketingScreen(val offerIndex: Int)
