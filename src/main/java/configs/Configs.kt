/*
 * Holds the app's remote configuration as a kotlinx-serialization data class in which every
 * property has a default, so decoding input that lacks a key falls back to that default rather
 * than failing. Nested config types are mostly declared elsewhere, and several properties use
 * @SerialName so that their serialized key differs from the Kotlin name. getHybridPage reads from
 * the decoded hybridPageMap.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list or map supplied in the input replaces its default as a whole, so a decoded paymentForms
 * list does not keep any of the seven built-in entries.
 */
@Serializable
data class Configs(
    val localNotifications: LocalNotificationsConfig = LocalNotificationsConfig(),
    val killSwitch: KillSwitchConfig = KillSwitchConfig(),
    val urls: Map<String, String> = emptyMap(),
    val loyaltyGiftCard: LoyaltyGiftCardConfiguration = LoyaltyGiftCardConfiguration(),
    val reviews: Reviews = Reviews(),
    val analytics: Analytics = Analytics(),
    val closedUserGroup: ClosedUserGroup = ClosedUserGroup(),
    val amenities: AmenitiesConfiguration = AmenitiesConfiguration(),

    val privacyPreferences: Map<String, PrivacyPreferences> = emptyMap(),

    val partnerizeTravelAgentIATA: String = "00090490",

    val paymentForms: List<PaymentForm> =
        listOf(
            PaymentForm(code = "VI", name = "Visa"),
            PaymentForm(code = "AX", name = "American Express"),
            PaymentForm(code = "DC", name = "Diner's Club"),
            PaymentForm(code = "DS", name = "Discover"),
            PaymentForm(code = "JC", name = "Japan Credit Bureau"),
            PaymentForm(code = "MC", name = "MasterCard"),
            PaymentForm(code = "CS", name = "Sears Canada"),
        ),
    val pmfMap: Map<String, String> = emptyMap(),
    val brands: List<BrandInfo> = defaultBrands(),
    val hotelSms: HotelSmsConfiguration = HotelSmsConfiguration(),
    @SerialName("hybrid_pages")
    val hybridPageMap: Map<String, HybridPage> = emptyMap(),
    @SerialName("checkout")
    val checkoutConfiguration: CheckoutConfiguration = CheckoutConfiguration(),
    @SerialName("modifyReservation")
    val modifyReservationConfiguration: ModifyReservationConfiguration = ModifyReservationConfiguration(),
    val companyInformation: CompanyInformation = CompanyInformation(),
    val phoneNumbers: Map<String, String> = emptyMap(),
    val promotions: PromotionsConfiguration = PromotionsConfiguration(),
    @SerialName("memberBenefits")
    val benefits: BenefitsConfiguration = BenefitsConfiguration(),
    val mfa: MFAConfiguration = MFAConfiguration(),
    val rewards: RewardsConfiguration = RewardsConfiguration(),
) {
    // Absent from the input, daysToReview decodes as 90.
    @Serializable
    data class Reviews(
        val daysToReview: Int = 90,
    )

    @Serializable
    data class Analytics(
        val productValueSRD: Int = 45,
    )

    // Both fields are nullable, so an explicit null in the input yields null, while an absent key
    // yields the non-null default.
    @Serializable
    data class ClosedUserGroup(
        val ratePlanCategory: String? = "FENCD",
        val ratePlanCode: String? = "SCPM",
    )

    // Returns null for any key not in the map, which includes every key when the input had no
    // hybrid_pages entry.
    fun getHybridPage(key: String): HybridPage? {
        return hybridPageMap[key]
    }
}
