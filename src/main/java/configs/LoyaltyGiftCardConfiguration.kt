package configs

import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class name, identifies this type in serialized data. Fields absent from
 * input take these defaults, e.g. DIGITAL within 48 hours.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.LoyaltyGiftCardConfiguration")
data class LoyaltyGiftCardConfiguration (val redemptionResetTime: String? = "48",
                                         val redemptionQuantity: String? = "1",
                                         val deliveryTimeFrames: Map<String, TimeFrame> =
                                             mapOf( "DIGITAL" to TimeFrame( from = null, until = Decimal("48"), unit = TimeUnit.HOUR ),
                                                    "PLASTIC" to TimeFrame( from = Decimal("1"), until = Decimal("4"), unit = TimeUnit.WEEK ))
)
