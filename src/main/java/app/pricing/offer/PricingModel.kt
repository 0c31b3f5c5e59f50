/*
 * Assembles a room offer's display models from RoomStayCharges and a fee list, and derives a
 * PricingResult from them. create builds every sub-model from one set of charges.
 * createFromSrdAndPpc chooses among an SRD points option, a PPC points-plus-cash option, or both
 * combined, and returns null when neither can be built. details is computed from the constructor
 * values only once per instance.
 */
package app.pricing.offer

import chi.mobile.model.Charge
import chi.mobile.model.Currency
import chi.mobile.model.RoomStayCharges

data class PricingModel(
    val hotelId: String,
    val roomStayCharges: RoomStayCharges,
    val applicableFees: List<Charge> = emptyList(),
    val nightlyRateModel: StayPriceOption,
    val strikethroughRateModel: StrikeThroughPriceOption?,
    val totalRateModel: NightlyTotalOption?,
    val feeDisclosureModel: FeeDisclosureModel?,
    val includeDiscountedRateType: Boolean = false,
) {
    sealed interface PricingResult {
        data class PricingDetails(val configuration: EstimatedPricingConfiguration) : PricingResult
        data class FeeDetails(val applicableFees: List<Charge>, val currency: Currency?) : PricingResult
    }

    /**
     * Built on first read and then cached; Kotlin's default lazy mode synchronizes that first
     * computation.
     */
    val details: PricingResult by lazy {
        buildResult()
    }

    /**
     * With a total rate model, the single roomStayCharges is wrapped in a one-element list and
     * roomIndex keeps its default of 1. Otherwise only the fees and the charges' currency are
     * returned.
     */
    private fun buildResult(): PricingResult = when {
        totalRateModel != null -> PricingResult.PricingDetails(
            EstimatedPricingConfiguration(
                hotelId = hotelId,
                fees = applicableFees,
                roomStayCharges = listOf(roomStayCharges)
            )
        )
        else -> PricingResult.FeeDetails(
            applicableFees = applicableFees,
            currency = roomStayCharges.currency
        )
    }

    companion object PricingModelFactory {
        /**
         * Unlike the constructor, whose default is false, this factory defaults
         * includeDiscountedRateType to true.
         */
        fun create(
            hotelId: String,
            roomStayCharges: RoomStayCharges,
            applicableFees: List<Charge>,
            includeDiscountedRateType: Boolean = true
        ): PricingModel {
            // isIncluded is true only when avgNightlyPoints is null, so a points stay gets the
            // bookingFee label and a cash stay gets reservationFee; an empty fee list gives no
            // disclosure.
            return PricingModel(
                hotelId = hotelId,
                roomStayCharges = roomStayCharges,
                applicableFees = applicableFees,
                nightlyRateModel = StayPriceOption.fromRoomStay(roomStayCharges),
                strikethroughRateModel = StrikeThroughPriceOption.fromRoomStay(roomStayCharges),
                totalRateModel = NightlyTotalOption.fromRoomStay(roomStayCharges),
                feeDisclosureModel = FeeDisclosureModel.create(
                    applicableFees = applicableFees,
                    isIncluded = roomStayCharges.avgNightlyPoints == null
                ),
                includeDiscountedRateType = includeDiscountedRateType
            )
        }

        fun createFromSrdAndPpc(
            hotelId: String,
            srdRoomStayCharges: RoomStayCharges?,
            ppcRoomStayCharges: RoomStayCharges?,
            applicableFees: List<Charge>
        ): PricingModel? {
            // Null if SRD charges are absent, ratePlanCode is not exactly "SRD", or
            // avgNightlyPoints is null.
            val srdPoints = srdRoomStayCharges
                ?.takeIf { it.ratePlanCode == "SRD" }
                ?.avgNightlyPoints
                ?.let { StayPriceOption.Points(it) }

            // Needs ratePlanCode "PPC" plus both avgNightlyPoints and avgNightlyBeforeTax; missing
            // either gives null rather than a partial option.
            val ppcOption = ppcRoomStayCharges
                ?.takeIf { it.ratePlanCode == "PPC" }
                ?.let { charges ->
                    val points = charges.avgNightlyPoints
                    // Copied into locals so the null check below smart-casts both to non-null.
                    val beforeTax = charges.avgNightlyBeforeTax
                    if (points != null && beforeTax != null) {
                        StayPriceOption.PointsPlusCash(
                            points = points,
                            amount = beforeTax,
                            currency = charges.currency
                        )
                    } else null
                }

            // When both options exist, they merge into PointsOrPointsPlusCash backed by the SRD
            // charges. Otherwise whichever option exists is used with its own charges.
            val (selectedModel, chargesForModel) = when {
                // Example: SRD with 30000 points and PPC with 20000 points plus 100 before tax
                // give PointsOrPointsPlusCash, with the SRD charges backing the model.
                srdPoints != null && ppcOption != null -> Pair(
                    StayPriceOption.PointsOrPointsPlusCash(srdPoints, ppcOption),
                    srdRoomStayCharges
                )
                srdPoints != null -> Pair(srdPoints, srdRoomStayCharges)
                ppcOption != null -> Pair(ppcOption, ppcRoomStayCharges)
                else -> Pair(null, null)
            }

            // Both values are null together only in the else branch; checking both lets them be
            // used as non-null below.
            if (selectedModel == null || chargesForModel == null) return null

            // Unlike create, fee disclosure always uses isIncluded false (the bookingFee label),
            // and includeDiscountedRateType is fixed to false.
            return PricingModel(
                hotelId = hotelId,
                roomStayCharges = chargesForModel,
                applicableFees = applicableFees,
                nightlyRateModel = selectedModel,
                strikethroughRateModel = srdRoomStayCharges?.takeIf { srdPoints != null }?.let {
                    // Built from SRD charges only when the SRD points option exists; a PPC-only
                    // offer leaves strikethrough and total null, so details returns FeeDetails.
                    StrikeThroughPriceOption.fromRoomStay(it)
                },
                totalRateModel = srdRoomStayCharges?.takeIf { srdPoints != null }?.let {
                    // Whenever this is set, chargesForModel is the SRD charges, so PricingDetails
                    // wraps the same charges used here.
                    NightlyTotalOption.fromRoomStay(it)
                },
                feeDisclosureModel = FeeDisclosureModel.create(
                    applicableFees = applicableFees,
                    isIncluded = false
                ),
                includeDiscountedRateType = false
            )
        }
    }
}
