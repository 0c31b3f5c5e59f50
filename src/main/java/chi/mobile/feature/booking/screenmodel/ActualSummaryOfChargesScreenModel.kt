/*
 * Turns each shopping cart emitted by the booking repository into the display state of a charges
 * summary screen. An init block launches a collector in screenModelScope. The collector writes
 * every mapped SummaryOfChargesState.Ready into a private MutableStateFlow, which is exposed
 * read-only as state and holds Init until the first non-null cart arrives. During mapping, the
 * currency and rate plan product are looked up through configsService, the headline total is
 * chosen by rate plan kind, and each room charge becomes a RoomViewState with prices, fee lines
 * and a savings percentage. The private helpers and the top-level buildChargeLine are called only
 * from that mapping.
 */
package chi.mobile.feature.booking.screenmodel

import app.screenmodel.screenModelScope
import app.hotel.booking.ReservationPolicy
import app.hotel.booking.totalSavings
import app.provider.ProviderLookupApi
import app.format.formatCurrency
import app.format.formatNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import chi.mobile.model.Charge
import chi.mobile.model.Currency
import decimal.Decimal
import decimal.RoundingStrategy
import decimal.toDecimal
import app.rateplan.RatePlanClassifier
import repository.ReservationRepository
import resources.Strings
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText

/**
 * Fulfils PaymentCardFormState by overriding state; the repository supplies carts and
 * configsService supplies currency and rate plan product lookups.
 */
public class ActualSummaryOfChargesScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
) : PaymentCardFormState {
    /**
     * Only the collector launched in init writes here, so observers see Init until the first cart
     * is mapped.
     */
    private val stateFlow = MutableStateFlow<SummaryOfChargesState>(SummaryOfChargesState.Init)

    public override val state: StateFlow<SummaryOfChargesState> = stateFlow.asStateFlow()

    init {
        // Each emission overwrites the value, so the latest cart wins; the collection lasts as
        // long as screenModelScope.
        screenModelScope.launch { createSummaryOfChargesViewState().collect { stateFlow.value = it } }
    }

    /**
     * filterNotNull drops null carts, so a cart that becomes null leaves the last Ready state in
     * place rather than resetting to Init.
     */
    private fun createSummaryOfChargesViewState(): Flow<SummaryOfChargesState.Ready> =
        bookingRepository
            .shoppingCart
            .filterNotNull()
            .map { cart ->
                val currency = cart.reservationCharges.currencyCode?.let { code ->
                    configsService.getCurrency(code)
                } ?: Currency.default
                // currency is never null here. With no currency code, or a null lookup,
                // Currency.default is used.
                val currencyCode = currency.code
                val ratePlanCode = cart.ratePlanDetail.code
                // May be null when no product matches the code; it is read only for the disclaimer
                // further down.
                val ratePlanConfig = configsService.getProductByCode(ratePlanCode)

                // The PPC check comes first, so a code that satisfies both classifiers gets the
                // points-and-cash total; codes matching neither get the cash total.
                val totalText = when {
                    RatePlanClassifier.isPpcPlan(ratePlanCode) -> DisplayText.resource(
                        Strings.PointsAndCashTotal,
                        cart.reservationCharges.totalPoints.formatNumber(true, false),
                        cart.reservationCharges.totalChargeAfterTaxFees.formatCurrency(currency, true),
                    )

                    RatePlanClassifier.isSrdPlan(ratePlanCode) -> DisplayText.resource(
                        Strings.PointsTotal,
                        cart.reservationCharges.totalPoints.formatNumber(true, false),
                    )

                    else -> DisplayText.resource(
                        Strings.CashTotal,
                        cart.reservationCharges.totalChargeAfterTaxFees.formatCurrency(currency, true),
                    )
                }

                // mapIndexed supplies a zero-based index, and index + 1 is passed to
                // buildChargeLine as a one-based room number.
                val rooms = cart.reservationCharges.roomCharges.mapIndexed { index, room ->
                    val rate = room.roomRate
                    // The nightly price is built only when the average nightly amount is above
                    // zero; a zero or missing amount gives null. getFormattedPrice receives the
                    // raw currency code and does its own lookup, without the Currency.default
                    // fallback used above.
                    val nightlyPrice =
                        if (rate.avgNightlyBeforeTaxFees != null && rate.avgNightlyBeforeTaxFees?.compareTo(Decimal.ZERO) == 1) {
                            getFormattedPrice(rate.avgNightlyBeforeTaxFees, rate.avgNightlyPoints, cart.reservationCharges.currencyCode)
                        } else {
                            null
                        }
                    // The room total before taxes and fees is formatted only when it is above
                    // zero; otherwise it is null.
                    val feeText = if (rate.totalBeforeTaxFees != null && rate.totalBeforeTaxFees?.compareTo(Decimal.ZERO) == 1) {
                        rate.totalBeforeTaxFees.formatCurrency(currency, true)
                    } else {
                        null
                    }
                    // With both total and average nightly points present, the average is shown;
                    // otherwise the total points are used, even when they are null.
                    val pointsText = if (rate.totalPoints != null && rate.avgNightlyPoints != null) {
                        rate.avgNightlyPoints.formatNumber(true, true, true)
                    } else {
                        rate.totalPoints.formatNumber(true, true, true)
                    }
                    // Built from the same positivity check as nightlyPrice, but as plain currency
                    // text rather than price components.
                    val amountText = if (rate.avgNightlyBeforeTaxFees != null && rate.avgNightlyBeforeTaxFees?.compareTo(Decimal.ZERO) == 1) {
                        rate.avgNightlyBeforeTaxFees.formatCurrency(currency, true)
                    } else {
                        null
                    }
                    // Yields one list per cart fee category, in cart order; a category that this
                    // room has no amount for contributes an empty list.
                    val chargeLines = cart.fees.map { category ->
                        val guestCount = if (cart.reservationCharges.childStayFree == true) {
                            room.adults
                        } else {
                            room.adults + room.minors
                        }
                        // The first itemized pair whose key equals the category type's name
                        // supplies the amount; missing fees or no match leave it null.
                        val categoryAmount = rate.fees?.itemizedValues?.toList()
                            ?.firstOrNull { it.first == category.type.name }
                        buildChargeLine(
                            index + 1,
                            guestCount,
                            rate.nights,
                            currency,
                            cart.ratePlanDetail.memberRate,
                            category,
                            categoryAmount?.second,
                        )
                    }

                    // Percentage saved against the strikethrough price, rounded down
                    val originalAmount = room.availabilityDetails?.strikethroughDetails?.points
                    val roomPoints = rate.totalPoints
                    val savingsText = if (originalAmount != null && roomPoints != null &&
                        originalAmount.compareTo(Decimal.ZERO) > 0
                    ) {
                        // Example: original 10000 and room 7500 give 2500 × 100 / 10000 = 25. With
                        // 6667 the result is 33.33, which rounds down to 33. The guard on
                        // originalAmount above zero prevents dividing by zero.
                        val percent = originalAmount.minus(roomPoints)
                            .times(Decimal(100))
                            .divide(originalAmount, RoundingStrategy.Down)
                        DisplayText.resource(Strings.SavingsPercent, percent.toInt())
                    } else {
                        null
                    }

                    val roomName = room.roomId
                    // Unlike the nightly price, the total is not checked for a positive amount, so
                    // a zero total still produces components.
                    val totalPrice = getFormattedPrice(
                        room.roomRate.totalAfterTax,
                        room.roomRate.totalPoints,
                        cart.reservationCharges.currencyCode,
                    )
                    // Arguments are positional, so their order must follow the RoomViewState
                    // constructor. RoomFee pairs the room's overall fee amount with the
                    // per-category charge lines.
                    SummaryOfChargesState.RoomViewState(
                        roomName,
                        nightlyPrice,
                        totalPrice,
                        room.roomRate.totalPoints.formatNumber(true, true, true),
                        savingsText,
                        room.roomRate.nights,
                        room.ratePlanCode,
                        amountText,
                        feeText,
                        cart.reservationCharges.currencyCode.stringText(),
                        pointsText,
                        currency,
                        room.adults,
                        RoomFee(room.roomRate.fees?.amount, chargeLines),
                    )
                }

                val selectedRatePlanCode = cart.ratePlanDetail.code
                // The note is shown only for member rates; it is null otherwise.
                val memberRateNote = if (cart.ratePlanDetail.memberRate) {
                    DisplayText.resource(Strings.MemberRateNote)
                } else {
                    null
                }
                val currencyCodeText = currencyCode.stringText()
                // The cancellation policy is null when the cart carries no reservation policy.
                val cancellationPolicy = cart.reservationPolicy?.let { buildReservationState(it) }
                val ratePlan = RateDetails(
                    cart.ratePlanDetail.name.stringText(),
                    cart.ratePlanDetail.shortDescription.stringText(),
                )
                val chargeCategories = cart.fees
                val memberPoints = cart.reservationCharges.totalChargeBeforeTaxFees
                val totalPoints = cart.reservationCharges.totalPoints
                val taxesText = cart.reservationCharges.totalCharge.formatCurrency(currency, true)
                // This needs an exact "FLASH" entry among the rate plan categories.
                val isFlashRate = cart.ratePlanDetail.ratePlanCategories.contains("FLASH")
                val pointsEarned = cart.reservationCharges.totalTaxesNotIncludedInPrice
                val totalAmount = cart.reservationCharges.totalChargeAfterTaxFees
                // Null when the total is missing, zero or negative, so no total row is formatted
                // for a free booking.
                val totalAmountText = if (totalAmount != null) {
                    if (totalAmount.compareTo(0.toDecimal()) > 0) totalAmount.formatCurrency(currency, true) else null
                } else {
                    null
                }
                val feesText = cart.reservationCharges.totalFees.formatCurrency(currency, true)
                val deposit = cart.travelInsuranceTotal
                // Both the deposit and the charged total must be above zero. Example: charged 500
                // and deposit 120 give the texts for 120 and 380, the remainder being charged
                // minus deposit.
                val depositSummary = if (deposit != null) {
                    val chargedAmount = cart.reservationCharges.totalChargeAfterTaxFees
                    if (chargedAmount != null && chargedAmount.compareTo(Decimal.ZERO) > 0 &&
                        deposit.compareTo(Decimal.ZERO) > 0
                    ) {
                        TravelInsuranceAmounts(
                            deposit.formatCurrency(currency, true),
                            chargedAmount.minus(deposit).formatCurrency(currency, true),
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The product description is preferred and primaryName is the fallback; with no
                // product or neither value, stringText receives null.
                val disclaimer = (ratePlanConfig?.description ?: ratePlanConfig?.primaryName).stringText()
                val savedPoints = cart.reservationCharges.totalSavings()
                // A member with a non-blank loyalty account number and status gets only the amount
                // line; anyone else also gets the title line.
                val pointsSaved = if (savedPoints != null) {
                    if (!cart.paymentDetail?.loyaltyDetails?.accountNumber.isNullOrBlank() &&
                        !cart.paymentDetail?.loyaltyDetails?.status.isNullOrBlank()
                    ) {
                        PointsSavedDetail(Strings.PointsSavedAmount.resourceText(savedPoints.formatNumber(true, false)))
                    } else {
                        PointsSavedDetail(
                            Strings.PointsSavedTitle.resourceText(),
                            Strings.PointsSavedAmount.resourceText(savedPoints.formatNumber(true, false)),
                        )
                    }
                } else {
                    null
                }

                val propertyCode = cart.hotel.code
                // orEmpty turns missing receipt fields into empty strings, so PpcReceiptDetail
                // always receives non-null text.
                val transactionId = cart.gpmOrderId.orEmpty()
                val transactionDate = cart.bookingDateTime.orEmpty()
                val cardName = cart.paymentDetail?.paymentCard?.cardName.orEmpty()
                val cardType = cart.paymentDetail?.paymentCard?.cardType.orEmpty()
                // Last four digits of the card number, ignoring any separators
                val cardLastDigits = cart.paymentDetail?.paymentCard?.creditCardNumber?.filter { it.isDigit() }?.takeLast(4).orEmpty()
                // Null when the charges carry no balance summary; otherwise it holds the amount
                // paid as currency and the points purchased as a number.
                val balanceSummary = cart.reservationCharges.balanceSummary?.let {
                    BalanceSummary(it.amountPaid.formatCurrency(currency, true), it.pointsPurchased.formatNumber(true, true))
                }
                val payment = PpcReceiptDetail(propertyCode, transactionId, transactionDate, cardName, cardType, cardLastDigits, balanceSummary)

                // Arguments are positional and must follow the Ready constructor's parameter
                // order.
                SummaryOfChargesState.Ready(
                    totalText,
                    rooms,
                    memberRateNote,
                    selectedRatePlanCode,
                    currencyCodeText,
                    cancellationPolicy,
                    ratePlan,
                    chargeCategories,
                    memberPoints,
                    totalPoints,
                    taxesText,
                    totalAmountText,
                    isFlashRate,
                    pointsEarned,
                    currency,
                    feesText,
                    depositSummary,
                    disclaimer,
                    pointsSaved,
                    payment,
                )
            }

    /**
     * A true value for either cancelExpired or nonRefundable selects PolicyStatusB; a null flag
     * counts as not set. A missing policy text becomes an empty string.
     */
    private fun buildReservationState(
        reservationPolicy: ReservationPolicy,
    ): SummaryOfChargesState.CancellationPolicyViewState = with(reservationPolicy) {
        return SummaryOfChargesState.CancellationPolicyViewState(
            policyStatus = when {
                cancelExpired == true || nonRefundable == true -> DisplayText.resource(Strings.PolicyStatusB)
                else -> DisplayText.resource(Strings.PolicyStatusA)
            },
            policyDescription = DisplayText.string(cancellationPolicyText.orEmpty())
        )
    }

    /**
     * Suspends because it looks up the currency itself. Callers pass the raw cart code rather than
     * the resolved Currency.
     */
    private suspend fun getFormattedPrice(
        amount: Decimal?,
        points: Decimal?,
        currencyCode: String?,
    ): FormattedPriceComponents {

        // A null code or a null lookup leaves currency null, and that null is passed to
        // formatCurrency and to the currency code component.
        val currency = currencyCode?.let { configsService.getCurrency(it) }

        // Branch order matters. When both values are present, points are formatted with
        // formatNumber and joined to the cash price by " + ". Points alone use formatNumber with units. With
        // neither value the components are empty.
        return when {
            // Only this branch fills currencyCode, so the code label appears only beside a
            // combined points-and-cash price.
            amount != null && points != null -> {
                FormattedPriceComponents(
                    pointsValue = points.formatNumber(true, false),
                    pointsUnit = DisplayText.resource(Strings.PointsUnit),
                    separator = DisplayText.string(" + "),
                    cashValue = amount.formatCurrency(currency, true, false),
                    currencyCode = currency?.code.stringText()
                )
            }

            // For a cash-only price, the points, unit and separator are left at their defaults.
            amount != null -> {
                FormattedPriceComponents(
                    cashValue = amount.formatCurrency(currency, true, false)
                )
            }

            points != null -> {
                FormattedPriceComponents(
                    pointsValue = points.formatNumber(true, true),
                    pointsUnit = DisplayText.resource(Strings.PointsUnit)
                )
            }

            else -> FormattedPriceComponents()
        }
    }
}

/**
 * The fee lines of one charge category for one room: the category's short description with the
 * room's itemized amount for it; none when the room has no amount for the category.
 */
private fun buildChargeLine(
    roomNumber: Int,
    guestCount: Int,
    nights: Int,
    currency: Currency,
    isMemberRate: Boolean,
    category: Charge,
    amount: Decimal?,
): List<Pair<DisplayText, Decimal>> =
    if (amount == null) emptyList() else listOf(DisplayText.string(category.description.short) to amount)
