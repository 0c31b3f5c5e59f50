package chi.mobile.feature.booking.screenmodel

import cafe.adriel.voyager.core.model.screenModelScope
import app.hotel.booking.ReservationPolicy
import charges.savedPoints
import app.provider.ProviderLookupApi
import display.toAmountText
import display.toPointsLabel
import display.toPointsText
import format.formatCurrency
import format.formatNumber
import format.formatPoints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lines.buildChargeLine
import model.Currency
import decimal.Decimal
import money.RoundingMode
import money.toDecimal
import rates.RatePlanTypes
import repository.ReservationRepository
import resources.Strings
import ui.displaytext.DisplayText
import text.orEmptyText
import text.toFormattedText
import text.toText
import validation.isBlankOrNull

public class ActualSummaryOfChargesScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
) : PaymentCardFormState {
    private val stateFlow = MutableStateFlow<SummaryOfChargesState>(SummaryOfChargesState.Init)

    public override val state: StateFlow<SummaryOfChargesState> = stateFlow.asStateFlow()

    init {
        screenModelScope.launch { createSummaryOfChargesViewState().collect { stateFlow.value = it } }
    }

    /**
     * Each non-null cart rebuilds the whole Ready state. Null emissions are dropped, so the last
     * state stays on screen, and state stays Init until the first cart arrives.
     */
    private fun createSummaryOfChargesViewState(): Flow<SummaryOfChargesState.Ready> =
        bookingRepository
            .observePromotions()
            .filterNotNull()
            .map { cart ->
                val currency = cart.reservationCharges.currencyCode?.let { code ->
                    configsService.getCurrency(code)
                } ?: Currency.fallback()
                // currency is never null here. With no currency code, or a null lookup,
                // Currency.fallback() is used.
                val currencyCode = currency.code
                val ratePlanCode = cart.ratePlanDetail.code
                val ratePlanConfig = configsService.getRatePlanConfig(ratePlanCode)

                // Points-and-cash is tested before points-only. Any other plan shows a cash total.
                val totalText = when {
                    RatePlanTypes.isPointsAndCash(ratePlanCode) -> DisplayText.resource(
                        Strings.PointsAndCashTotal(),
                        cart.reservationCharges.totalPoints.toPointsLabel(true, false),
                        cart.reservationCharges.totalAmount.toAmountText(currency, true),
                    )

                    RatePlanTypes.isPointsOnly(ratePlanCode) -> DisplayText.resource(
                        Strings.PointsTotal(),
                        cart.reservationCharges.totalPoints.toPointsLabel(true, false),
                    )

                    else -> DisplayText.resource(
                        Strings.CashTotal(),
                        cart.reservationCharges.totalAmount.toAmountText(currency, true),
                    )
                }

                val rooms = cart.reservationCharges.rooms.mapIndexed { index, room ->
                    val rate = room.rate
                    val nightlyPrice =
                        if (rate.nightlyAmount != null && rate.nightlyAmount?.compareTo(Decimal.ZERO) == 1) {
                            getFormattedPrice(rate.nightlyAmount, rate.nightlyPoints, cart.reservationCharges.currencyCode)
                        } else {
                            null
                        }
                    val feeText = if (rate.feeAmount != null && rate.feeAmount?.compareTo(Decimal.ZERO) == 1) {
                        rate.feeAmount.toAmountText(currency, true)
                    } else {
                        null
                    }
                    // Nightly points are shown when both nightly and total points exist. Otherwise
                    // the total points are passed on, even when null.
                    val pointsText = if (rate.totalPoints != null && rate.nightlyPoints != null) {
                        rate.nightlyPoints.toPointsText(true, true, true)
                    } else {
                        rate.totalPoints.toPointsText(true, true, true)
                    }
                    val amountText = if (rate.nightlyAmount != null && rate.nightlyAmount?.compareTo(Decimal.ZERO) == 1) {
                        rate.nightlyAmount.toAmountText(currency, true)
                    } else {
                        null
                    }
                    val chargeLines = cart.chargeCategories.map { category ->
                        val guestCount = if (cart.reservationCharges.childrenFree == true) {
                            room.adults
                        } else {
                            room.adults + room.children
                        }
                        // The breakdown amount is matched by the category kind's name, and the
                        // first match wins. A missing match passes a null amount.
                        val categoryAmount = rate.breakdown?.amounts?.toList()
                            ?.firstOrNull { it.first == category.kind.name }
                        buildChargeLine(
                            index + 1,
                            guestCount,
                            rate.nightCount,
                            currency,
                            RatePlanTypes.isMemberRate(cart.ratePlanDetail.code),
                            category,
                            categoryAmount?.second,
                        )
                    }

                    // Percentage saved against the strikethrough price, rounded down
                    val originalAmount = room.discount?.strikethrough?.originalAmount
                    val roomPoints = rate.totalPoints
                    // A positive originalAmount is required because it is the divisor. A null
                    // strikethrough, a null totalPoints or a zero original shows no savings text.
                    val savingsText = if (originalAmount != null && roomPoints != null &&
                        originalAmount.compareTo(Decimal.ZERO) > 0
                    ) {
                        // The saving is (originalAmount − totalPoints) × 100 / originalAmount,
                        // rounded down. For example, 200 and 150 give 5000 / 200 = 25, and 200 and
                        // 133 give 33.5, which is shown as 33.
                        val percent = originalAmount.minus(roomPoints)
                            .times(Decimal(100))
                            .divide(originalAmount, RoundingMode.Down)
                        DisplayText.resource(Strings.SavingsPercent(), percent.toInt())
                    } else {
                        null
                    }

                    val roomName = room.name
                    val totalPrice = getFormattedPrice(
                        room.rate.totalAmount,
                        room.rate.totalPoints,
                        cart.reservationCharges.currencyCode,
                    )
                    SummaryOfChargesState.RoomViewState(
                        roomName,
                        nightlyPrice,
                        totalPrice,
                        room.rate.totalPoints.toPointsText(true, true, true),
                        savingsText,
                        room.rate.nightCount,
                        room.description,
                        amountText,
                        feeText,
                        cart.reservationCharges.currencyCode.orEmptyText(),
                        pointsText,
                        currency,
                        room.adults,
                        RateBreakdownViewState(room.rate.breakdown?.details, chargeLines),
                    )
                }

                val selectedRatePlanCode = cart.ratePlanDetail.code
                val memberRateNote = if (RatePlanTypes.isMemberRate(ratePlanCode)) {
                    DisplayText.resource(Strings.MemberRateNote())
                } else {
                    null
                }
                val currencyCodeText = currencyCode.orEmptyText()
                val cancellationPolicy = cart.reservationPolicy?.let { buildReservationState(it) }
                val ratePlan = RatePlanSummary(
                    cart.ratePlanDetail.name.orEmptyText(),
                    cart.ratePlanDetail.description.toText(),
                )
                val chargeCategories = cart.chargeCategories
                val memberPoints = cart.reservationCharges.memberPoints
                val totalPoints = cart.reservationCharges.totalPoints
                val taxesText = cart.reservationCharges.taxes.toAmountText(currency, true)
                // The "FLASH" tag is matched exactly and is case-sensitive.
                val isFlashRate = cart.ratePlanDetail.tags.contains("FLASH")
                val pointsEarned = cart.reservationCharges.pointsEarned
                val totalAmount = cart.reservationCharges.totalAmount
                // Only a positive total gets text. A zero or null total gives null.
                val totalAmountText = if (totalAmount != null) {
                    if (totalAmount.compareTo(0.toDecimal()) > 0) totalAmount.formatCurrency(currency, true) else null
                } else {
                    null
                }
                val feesText = cart.reservationCharges.fees.toAmountText(currency, true)
                val deposit = cart.deposit
                // A deposit summary needs both a positive total and a positive deposit. The second
                // value is the remainder, so a total of 300 with a deposit of 100 shows 100 and
                // 200.
                val depositSummary = if (deposit != null) {
                    val chargedAmount = cart.reservationCharges.totalAmount
                    if (chargedAmount != null && chargedAmount.compareTo(Decimal.ZERO) > 0 &&
                        deposit.compareTo(Decimal.ZERO) > 0
                    ) {
                        DepositSummary(
                            deposit.formatCurrency(currency, true),
                            chargedAmount.subtract(deposit).formatCurrency(currency, true),
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The rate plan's description is preferred, then its name, then empty text.
                val disclaimer = (ratePlanConfig?.description ?: ratePlanConfig?.name).orEmptyText()
                val savedPoints = cart.reservationCharges.savedPoints()
                val pointsSaved = if (savedPoints != null) {
                    // rooms.first() assumes at least one room whenever savedPoints is non-null. An
                    // empty room list throws NoSuchElementException.
                    if (!isBlankOrNull(cart.reservationCharges.rooms.first().loyalty?.memberNumber) &&
                        !isBlankOrNull(cart.reservationCharges.rooms.first().loyalty?.memberTier)
                    ) {
                        // A guest with both a member number and a tier gets only the amount line.
                        // Anyone else also gets the title.
                        PointsSavedViewState(Strings.PointsSavedAmount().toFormattedText(savedPoints.formatNumber(true, false)))
                    } else {
                        PointsSavedViewState(
                            Strings.PointsSavedTitle().toFormattedText(),
                            Strings.PointsSavedAmount().toFormattedText(savedPoints.formatNumber(true, false)),
                        )
                    }
                } else {
                    null
                }

                val guestName = cart.guest.fullName
                val email = cart.email.orEmpty()
                val phone = cart.phone.orEmpty()
                val cardType = cart.payment?.card?.type.orEmpty()
                val holderName = cart.payment?.holderName.orEmpty()
                // Last four digits of the card number, ignoring any separators
                val cardLastDigits = cart.payment?.card?.number?.filter { it.isDigit() }?.takeLast(4).orEmpty()
                val insurance = cart.reservationCharges.travelInsurance?.let {
                    TravelInsuranceViewState(it.amount.formatCurrency(currency, true), it.points.formatPoints())
                }
                val payment = PaymentSummary(guestName, email, phone, cardType, holderName, cardLastDigits, insurance)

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

    private fun buildReservationState(
        reservationPolicy: ReservationPolicy,
    ): SummaryOfChargesState.CancellationPolicyViewState = with(reservationPolicy) {
        return SummaryOfChargesState.CancellationPolicyViewState(
            policyStatus = when {
                // A null cancelExpired or nonRefundable counts as false. Either flag being true
                // selects status B.
                cancelExpired == true || nonRefundable == true -> DisplayText.resource(Strings.PolicyStatusB())
                else -> DisplayText.resource(Strings.PolicyStatusA())
            },
            policy = DisplayText.string(cancellationPolicyText.orEmpty())
        )
    }

    private suspend fun getFormattedPrice(
        amount: Decimal?,
        points: Decimal?,
        currencyCode: String?,
    ): FormattedPriceComponents {

        // This lookup has no fallback, unlike the screen-wide currency. A null code leaves
        // currency null and priceSymbol empty.
        val currency = currencyCode?.let { configsService.getCurrency(it) }

        // Branch order matters. When both values are present, points are formatted with
        // formatNumber and joined to the cash price by " + ". Points alone use formatPoints. With
        // neither value the components are empty.
        return when {
            amount != null && points != null -> {
                FormattedPriceComponents(
                    pointsNumber = points.formatNumber(true, false),
                    pointsUnit = DisplayText.resource(Strings.PointsUnit()),
                    plus = DisplayText.string(" + "),
                    priceNumber = amount.formatCurrency(currency, true, false),
                    priceSymbol = currency?.code.orEmptyText()
                )
            }

            amount != null -> {
                FormattedPriceComponents(
                    priceNumber = amount.formatCurrency(currency, true, false)
                )
            }

            points != null -> {
                FormattedPriceComponents(
                    pointsNumber = points.formatPoints(),
                    pointsUnit = DisplayText.resource(Strings.PointsUnit())
                )
            }

            else -> FormattedPriceComponents()
        }
    }
}
