/*
 * Describes multi-factor authentication settings: how long a verification code stays valid and
 * which support phone number to show.
 */
package configs

import decimal.Decimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults give a ten-minute maximum code validity and a display and dialing form of one
 * number.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.MFAConfiguration")
data class MFAConfiguration(
    val codeValidity: TimeFrame =
        TimeFrame(
            null,
            timeValueMax = Decimal("10"),
            timeUnit = TimeUnit.MINUTE,
        ),
    val supportPhoneNumber: PhoneNumber =
        PhoneNumber(
            display = "800-555-0199",
            dialing = "+1-800-555-0199",
        ),
)
