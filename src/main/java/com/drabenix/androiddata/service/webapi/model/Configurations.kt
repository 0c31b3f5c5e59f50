/*
 * Models the remote configuration JSON that Gson parses, giving every field a built-in default so
 * the app has usable values when a key is missing from the payload. The root Configurations object
 * nests one data class per area. Every class marked @Parcelize is Parcelable, so the tree can be
 * placed in a Bundle or Intent. Small helpers read the nested maps and apply fallbacks: null, a
 * DEFAULT entry or an empty list. HybridPages holds string keys, and getHybridPage looks a key up
 * in hybridPageMap.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcelable
import android.text.format.DateUtils
import com.drabenix.androiddata.service.common.TimeFrame
import com.drabenix.androiddata.service.common.TimeUnit
import com.drabenix.androiddata.service.webapi.model.configurations.MFAConfiguration
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger
import kotlinx.parcelize.Parcelize

@Parcelize
data class Configurations(
    @SerializedName("localNotifications")
    val localNotifications: LocalNotifications = LocalNotifications(),

    @SerializedName("killSwitch")
    val killSwitch: KillSwitch = KillSwitch(),

    @SerializedName("urls")
    val urls: Map<String, String> = mapOf(),

    @SerializedName("loyaltyGiftCard")
    val loyaltyGiftCard: LoyaltyGiftCard = LoyaltyGiftCard(),

    @SerializedName("reviews")
    val reviews: Reviews = Reviews(),

    @SerializedName("analytics")
    val analytics: Analytics = Analytics(),

    @SerializedName("closedUserGroup")
    val closedUserGroup: ClosedUserGroup = ClosedUserGroup(),

    @SerializedName("amenities")
    val amenities: Amenities = Amenities(),

    @SerializedName("privacyPreferences")
    val privacyPreferences: Map<String, PrivacyPreferences> = mapOf(),

    @SerializedName("paymentForms")
    val paymentForms: List<PaymentForm> = DefaultPaymentForms,

    @SerializedName("pmfMap")
    val pmfMap: Map<String, String> = mapOf(),

    @SerializedName("brands")
    val brands: List<BrandInfo> = DefaultBrands,

    @SerializedName("hotelSms")
    val hotelSms: HotelSmsConfiguration = HotelSmsConfiguration(),

    @SerializedName("hybrid_pages")
    val hybridPageMap: Map<String, HybridPage> = mapOf(),

    @SerializedName("checkout")
    val checkoutConfiguration: CheckoutConfiguration = CheckoutConfiguration(),

    @SerializedName("modifyReservation")
    val modifyReservationConfiguration: ModifyReservationConfiguration = ModifyReservationConfiguration(),

    @SerializedName("companyInformation")
    val companyInformation: CompanyInformation = CompanyInformation(),

    @SerializedName("phoneNumbers")
    val phoneNumbers: Map<String, String> = mapOf(),

    @SerializedName("promotions")
    val promotions: PromotionsConfiguration = PromotionsConfiguration(),

    @SerializedName("memberBenefits")
    val benefits: BenefitsConfiguration = BenefitsConfiguration(),

    @SerializedName("mfa")
    val mfa: MFAConfiguration = MFAConfiguration()
) : Parcelable {

    // The defaults sit in the companion, so every Configurations built without paymentForms or
    // brands shares one list instance. Because they are private, other code reaches them only
    // through those properties.
    companion object {
        /**
         * Seven code and display-name pairs, used only when paymentForms is not supplied.
         */
        private val DefaultPaymentForms = listOf(
            PaymentForm("VI", "Visa"),
            PaymentForm("AX", "American Express"),
            PaymentForm("DC", "Diner's Club"),
            PaymentForm("DS", "Discover"),
            PaymentForm("JC", "Japan Credit Bureau"),
            PaymentForm("MC", "MasterCard"),
            PaymentForm("CS", "Sears Canada")
        )

        /**
         * Thirteen code and name pairs, used when brands is not supplied. The code CS also appears
         * in the payment list, but the two lists are independent.
         */
        private val DefaultBrands = listOf(
            BrandInfo("AC", "Ascend Hotel Collection"),
            BrandInfo("BR", "Cambria Hotels"),
            BrandInfo("CI", "Comfort Inn"),
            BrandInfo("CS", "Comfort Suites"),
            BrandInfo("SL", "Sleep Inn"),
            BrandInfo("QI", "Quality Inn"),
            BrandInfo("CL", "Clarion"),
            BrandInfo("EV", "Everhome Suites"),
            BrandInfo("WS", "WoodSpring Suites"),
            BrandInfo("MS", "Mainstay Suites"),
            BrandInfo("SB", "Suburban Studios"),
            BrandInfo("EL", "Econo Lodge"),
            BrandInfo("RW", "Rodeway Inn")
        )
    }

    // The map is empty by default, so any lookup returns null until the server sends entries.
    @Parcelize
    data class LocalNotifications(
        val maxNotificationFrequency: Map<String, Int> = mapOf()
    ) : Parcelable

    // Stays null unless minimum_supported_version is present. The value is kept as a raw String,
    // and nothing in this class compares versions.
    @Parcelize
    data class KillSwitch(
        @SerializedName("minimum_supported_version")
        val minimumSupportedVersion: String? = null
    ) : Parcelable

    // The redemption values are numeric Strings ("48", "1") that callers must parse, and a JSON
    // null replaces them with null. deliveryTimeFrames defaults to two entries, keyed DIGITAL and
    // PLASTIC.
    @Parcelize
    data class LoyaltyGiftCard(
        @SerializedName("redemptionResetTime")
        val redemptionResetTime: String? = "48",

        @SerializedName("redemptionQuantity")
        val redemptionQuantity: String? = "1",

        @SerializedName("deliveryTimeFrames")
        val deliveryTimeFrames: Map<String, TimeFrame> = mapOf(
            "DIGITAL" to TimeFrame(null, BigInteger.valueOf(48), TimeUnit.HOUR),
            "PLASTIC" to TimeFrame(BigInteger.ONE, BigInteger.valueOf(4), TimeUnit.WEEK)
        )
    ) : Parcelable {

        /**
         * This is a plain, case-sensitive map lookup. "DIGITAL" returns the default TimeFrame,
         * while "digital" or an unknown type returns null.
         */
        fun getDeliveryTimeFrame(type: String): TimeFrame? {
            return deliveryTimeFrames[type]
        }
    }

    @Parcelize
    data class Reviews(
        @SerializedName("daysToReview")
        val daysToReview: Int = 90
    ) : Parcelable

    @Parcelize
    data class Analytics(
        @SerializedName("productValueSRD")
        val productValueSRD: Int = 45
    ) : Parcelable

    // Both rate plan fields are nullable and default to FENCD and SCPM. Gson writes an explicit
    // JSON null over these defaults.
    @Parcelize
    data class ClosedUserGroup(
        @SerializedName("ratePlanCategory")
        val ratePlanCategory: String? = "FENCD",
        @SerializedName("ratePlanCode")
        val ratePlanCode: String? = "SCPM"
    ) : Parcelable

    @Parcelize
    data class Amenities(
        @SerializedName("amenityGroupPriority")
        val amenityGroupPriority: Map<String, Int> = DefaultAmenityGroupPriority
    ) : Parcelable {

        companion object {
            /**
             * linkedMapOf keeps insertion order, so iterating the default map visits the keys with
             * values 1 through 17 in order. A map that Gson parses keeps the JSON order instead.
             * The map is public so other code can read the defaults.
             */
            val DefaultAmenityGroupPriority = linkedMapOf(
                "COFP" to 1,
                "HOTB" to 2,
                "PIHO" to 3,
                "PETS" to 4,
                "2PWP" to 5,
                "ARPT" to 6,
                "HIGH" to 7,
                "PRKT" to 8,
                "POUT" to 9,
                "NSKH" to 10,
                "BEAC" to 11,
                "BAKE" to 12,
                "LNDR" to 13,
                "EXRM" to 14,
                "KTCH" to 15,
                "BUSC" to 16,
                "MEET" to 17
            )
        }
    }

    // The fields are var, so a page can be changed after parsing. The class implements both
    // Parcelable and Serializable, so it can be passed either way, and every field is null until
    // the JSON provides it.
    @Parcelize
    data class HybridPage(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("cta_text")
        var ctaText: String? = null,

        @SerializedName("cta2_text")
        var cta2Text: String? = null,

        @SerializedName("terms_text")
        var termsText: String? = null,

        @SerializedName("background_url")
        var backgroundImageUrl: String? = null,

        @SerializedName("content_url")
        var contentUrl: String? = null,

        @SerializedName("cta_url")
        var ctaUrl: String? = null,

        @SerializedName("cta2_url")
        var cta2Url: String? = null,

        @SerializedName("terms_url")
        var termsUrl: String? = null,

        @SerializedName("analytics_page_name")
        var analyticsPageName: String? = null,

        @SerializedName("navigation_icon_color")
        var navigationIconColorHexValue: String? = null
    ) : Parcelable, Serializable

    @Parcelize
    data class CheckoutConfiguration(
        @SerializedName("roomHoldDuration")
        val roomHoldDuration: Long = 15L,

        @SerializedName("adultsOnlyAcknowledgementText")
        val adultsOnlyAcknowledgementText: String? = null,

        @SerializedName("amrTermsAndConditionsText")
        val amrTermsAndConditionsText: String? = null,

        @SerializedName("amrTermsOfUseText")
        val amrTermsOfUseText: String? = null,

        @SerializedName("ppcCheckboxText")
        val ppcCheckboxText: String? = null,

        @SerializedName("tellenixNoFeeCardMessage")
        val tellenixNoFeeCardMessage: String? = null,

        @SerializedName("tellenixFeeCardMessage")
        val tellenixFeeCardMessage: String? = null
    ) : Parcelable {
        /**
         * This is recomputed on each read from roomHoldDuration, which is in minutes: the default
         * 15 × 60,000 gives 900,000 ms. It is declared in the body and has no backing field, so it
         * is left out of parceling, equals and copy.
         */
        val roomHoldDurationInMillis: Long
            get() = roomHoldDuration * DateUtils.MINUTE_IN_MILLIS
    }

    @Parcelize
    data class ModifyReservationConfiguration(

        @SerializedName("excludedRatePlans")
        val excludedRatePlans: List<String> = DefaultExcludedRatePlans
    ) : Parcelable {
        companion object {
            /**
             * This is public so other code can reuse the default exclusion list.
             */
            val DefaultExcludedRatePlans = listOf("SRD", "PPC")
        }
    }

    // These integer defaults apply until the server overrides them. The nights thresholds are 10,
    // 20 and 40.
    @Parcelize
    data class CompanyInformation(
        @SerializedName("totalHotels")
        val totalHotels: Int = 7000,

        @SerializedName("totalRooms")
        val totalRooms: Int = 500000,

        @SerializedName("totalCountries")
        val totalCountries: Int = 35,

        @SerializedName("rewardNightPointsMinimum")
        val rewardNightPointsMinimum: Int = 8000,

        @SerializedName("nightsRequiredGoldLevel")
        val nightsRequiredGoldLevel: Int = 10,

        @SerializedName("nightsRequiredPlatinumLevel")
        val nightsRequiredPlatinumLevel: Int = 20,

        @SerializedName("nightsRequiredDiamondLevel")
        val nightsRequiredDiamondLevel: Int = 40
    ) : Parcelable

    @Parcelize
    data class HotelSmsConfiguration(
        @SerializedName("hotelSmsNumbers")
        val hotelSmsNumbers: Map<String, String> = mapOf()

    ) : Parcelable {
        /**
         * This returns null for any hotelId that is not in the map. Since the map defaults to
         * empty, every lookup returns null until the server configures numbers.
         */
        fun getHotelSmsNumber(hotelId: String) = hotelSmsNumbers[hotelId]
    }

    @Parcelize
    data class PromotionsConfiguration(
        @SerializedName("actionButtonText")
        val actionButtonText: Map<String, String> = DefaultActionButtonText

    ) : Parcelable {
        /**
         * containsKey is checked first, so a key that is present always wins over DEFAULT. For
         * example, "QUALIFIED" gives "Register Here", while "OTHER" falls back to "Learn More". If
         * a server-supplied map has no DEFAULT key, unknown keys give null.
         */
        fun getActionButtonText(key: String) =
            if (actionButtonText.containsKey(key)) {
                actionButtonText[key]
            } else actionButtonText["DEFAULT"]

        companion object {
            val DefaultActionButtonText = mapOf(
                "DEFAULT" to "Learn More",
                "QUALIFIED" to "Register Here"
            )
        }
    }

    @Parcelize
    data class BenefitsConfiguration(
        @SerializedName("programEligibility")
        val benefitEligibility: Map<String, List<String>> = DefaultBenefitEligibility
    ) : Parcelable {
        companion object {
            /**
             * Each benefit key maps to the list of codes eligible for it. cp_rewards allows five
             * codes and member_offers allows only GP.
             */
            val DefaultBenefitEligibility = mapOf(
                "cp_rewards" to listOf("GP", "CN", "CE", "MC", "AU"),
                "gift_cards" to listOf("GP", "CN"),
                "member_offers" to listOf("GP"),
                "buy_points" to listOf("GP", "CN")
            )
        }

        /**
         * orEmpty turns a missing key into an empty list, so callers never get null. For example,
         * "gift_cards" gives [GP, CN], and an unknown key gives [].
         */
        fun getBenefitEligibility(key: String) = benefitEligibility[key].orEmpty()
    }

    // Page keys must match hybridPageMap exactly. Most keys use underscores, but CASINO_HOTELS
    // uses a hyphen.
    object HybridPages {
        const val CASINO_HOTELS = "casino-hotels"
        const val BOOK_DIRECT = "book_direct"
        const val FREQUENTLY_ASKED_QUESTIONS = "frequently_asked_questions"
        const val AVIS_BUDGET = "avis_budget"
        const val KEEP_YOUR_POINTS = "keep_your_points"
        const val REFER_A_FRIEND_LANDING = "refer_a_friend_landing"
        const val REFER_A_FRIEND_CONFIRMATION = "refer_a_friend_confirmation"
        const val LUXURY_HOTELS = "luxury_hotels"
        const val JULY_FLASH_SALE = "july_flash_sale"
        const val WOODSPRING_WHAT_TO_EXPECT = "woodspring_what_to_expect"
    }

    // This returns null when the key is absent, and hybridPageMap is empty by default.
    fun getHybridPage(key: String) = hybridPageMap[key]
}
