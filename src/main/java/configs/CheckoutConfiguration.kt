/*
 * Holds checkout settings serialized under a fixed serial name: a room hold length in minutes,
 * defaulting to 15, and optional display texts left null when absent.
 */
package configs

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.CheckoutConfiguration")
data class CheckoutConfiguration(
    // Hold duration in minutes
    val roomHoldDuration: Long = 15,

    val adultsOnlyAcknowledgementText: String? = null,
    val amrTermsAndConditionsText: String? = null,
    val amrTermsOfUseText: String? = null,
    val ppcCheckboxText: String? = null,

    val tellenixNoFeeCardMessage: String? = null,
    val tellenixFeeCardMessage: String? = null,
) {
    /**
     * Converts the stored count to a minutes Duration and back to whole minutes, so 15 yields 15.
     */
    val roomHoldDurationMinutes: Long get() = roomHoldDuration.toDuration(DurationUnit.MINUTES).inWholeMinutes
}
