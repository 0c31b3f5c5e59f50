/*
 * Holds loyalty gift card settings: redemption reset time and quantity as nullable strings, plus a
 * delivery time window for each card kind, decoded through kotlinx serialization under a fixed
 * serial name.
 */
package configs

import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults fill in only missing keys, so DIGITAL delivery spans no minimum up to 48 hours and
 * PLASTIC spans 1 to 4 weeks.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.LoyaltyGiftCardConfiguration")
data class LoyaltyGiftCardConfiguration (val redemptionResetTime: String? = "48",
                                         val redemptionQuantity: String? = "1",
                                         val deliveryTimeFrames: Map<String, TimeFrame> =
                                             mapOf( "DIGITAL" to TimeFrame( timeValueMin = null, timeValueMax = Decimal("48"), timeUnit = TimeUnit.HOUR ),
                                                    "PLASTIC" to TimeFrame( timeValueMin = Decimal("1"), timeValueMax = Decimal("4"), timeUnit = TimeUnit.WEEK ))
)
