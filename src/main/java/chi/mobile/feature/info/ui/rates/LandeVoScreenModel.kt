/*
 * Loads the rates for one room of one hotel and turns them into the sections, cards, tags,
 * extra-bed chips and tracking data that the rates screen observes. All the work runs once, in the
 * coroutine started by init. It reads the search criteria and the client file, calls the rates
 * API, orders the rate pairs with selectRates, and builds sections through landeVoSection and
 * landeVoCard. The three private flags must be set before the cards are built, because buildTags
 * and landeVoSection read them. Each card also records its options in roomRateOptionRates, which
 * later supplies the chip currency and the tracking lists.
 */
package chi.mobile.feature.info.ui.rates

import hotel.domain.AmenityType
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ChoiceIndicatorProvider
import dateformat.toDayCode
import decimal.Decimal
import decimal.RoundingStrategy
import ui.displaytext.DisplayText
import ui.displaytext.DisplayText.DisplayTextFactory.joinList
import ui.displaytext.DisplayText.DisplayTextFactory.none
import ui.displaytext.DisplayText.DisplayTextFactory.pluralsText
import ui.displaytext.DisplayText.DisplayTextFactory.plus
import ui.displaytext.DisplayText.DisplayTextFactory.resource
import ui.displaytext.DisplayText.DisplayTextFactory.string
import displaytext.toDisplayText
import displaytext.toDisplayTextOrNull
import files.FileRepository
import app.firebase.Firebase
import format.formatPrice
import app.guestprofile.GuestProfileFlowService
import hotel.rates.LandeVoApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import chi.mobile.model.Charge
import chi.mobile.model.DateSpan2
import chi.mobile.model.RoomStayCharges
import app.pricing.offer.PricingModel
import app.rateplan.RatePlanClassifier
import res.RoomRateStrings
import hotel.roomrate.ExtraBedDetailItem
import hotel.roomrate.RoomRateInfo2
import hotel.roomrate.RoomRateInfoPair
import landevo.model.RateDetails
import landevo.model.RoomRateOption
import landevo.model.LandeVoCard
import landevo.model.LandeVoSection
import hotel.search.lengthOfStay
import app.search4.SearchContextProvider
import tags.Tag
import kotlinx.datetime.Clock

/**
 * roomCode and hotelCode pick the room passed to the rates API; hotelCode also goes into every
 * PricingModel built for its options.
 */
class LandeVoScreenModel(
    private val roomCode: String,
    private val hotelCode: String,
    private val searchContextProvider: SearchContextProvider,
    private val landeVoRepository: LandeVoApi,
    private val guestProfileService: GuestProfileFlowService,
    private val clientFileService: FileRepository,
    private val firebase: Firebase


) : ScreenModel {

    /**
     * Read by buildTags for each option; it has no effect unless directBillParticipant is also
     * true.
     */
    private var hotelDirectPayEligible: Boolean = false
    /**
     * Stays false when the search has no client file id, when the fetch throws, or when the
     * fetched file is null.
     */
    private var directBillParticipant: Boolean = false
    /**
     * True only when the response asks for the alert and the selected rate code is SRD or PPC;
     * landeVoSection then shows the alert only in sections that hold an SRD or PPC pair.
     */
    private var showRewardNightAlert: Boolean = false

    /**
     * Starts at Init and is replaced by Ready, holding the sections and extra-bed chips, once the
     * rates have loaded.
     */
    private val mutableState: MutableStateFlow<LandeVoState> = MutableStateFlow(LandeVoState.Init)
    val state: StateFlow<LandeVoState> = mutableState.asStateFlow()

    /**
     * This map is filled as a side effect of landeVoCard, in insertion order. That order is
     * section, then card, then member before default, and it sets the order of the tracking lists
     * and which currency the extra-bed chips use.
     */
    private val roomRateOptionRates: LinkedHashMap<RoomRateOption, RoomStayCharges> = LinkedHashMap()

     /**
      * Screen-level tags built in init from the first non-package pair and the flash rates; they
      * are separate from the per-option tags that buildTags makes.
      */
     var tags: Set<Tag> by mutableStateOf(emptySet())

     /**
      * Empty until init has published the Ready state; it is then set once from
      * roomRateOptionRates.
      */
     private val trackingDataState = MutableStateFlow<Map<String, Any?>>(emptyMap())
     val trackingData: StateFlow<Map<String, Any?>> = trackingDataState.asStateFlow()

    /**
     * Drops all decimals by rounding toward positive infinity, so 24.10 becomes 25 and 24.00 stays
     * 24.
     */
    private fun roundUp(price: Decimal): Decimal =
        price.withScale(scale = 0, RoundingStrategy.Ceiling)


    /**
     * Only flash rates have a sale window; the first booking window is used, and null is returned
     * when the list is empty.
     */
    private fun flashDateSpan(rate: RoomRateInfo2): DateSpan2? =
        if (!rate.isFlashRate()) null
        else rate.ratePlanDetail.bookingWindows.firstOrNull()

    /**
     * The member rate is tried first, but the elvis operator also falls back to the default rate
     * when the member rate exists and is not a flash rate.
     */
    private fun flashDateSpan(rate: RoomRateInfoPair): DateSpan2? =
        rate.memberRate?.let { flashDateSpan(it) }
            ?: rate.defaultRate?.let { flashDateSpan(it) }

    /**
     * The two lists follow the insertion order of roomRateOptionRates, so entry i of
     * AvailabilityTab and entry i of LandeVo describe the same option.
     */
    private fun buildTrackingData(landeVo: List<RoomStayCharges>): Map<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        val searchCriteria = searchContextProvider.getSearchCriteria()
        val checkInDate = searchCriteria.checkInDate

        data["AvailabilityTab"] = landeVo.map { it.ratePlanCode }
        // Uses the nightly amount before tax, rounded up (149.20 becomes "150"), or the nightly
        // points as a whole number when there is no cash amount. The entry is null when both are
        // missing.
        data["LandeVo"] = landeVo.map {
            it.avgNightlyBeforeTax?.withScale(0, RoundingStrategy.Ceiling)?.toString()
                ?: it.avgNightlyPoints?.toInt()?.toString()
        }
        data["STAY_TIME"] = stayTimeLabel(checkInDate, searchCriteria.lengthOfStay())
        // The check-in and check-out day codes are joined with a pipe, for example "MO|WE" if
        // toDayCode returns two-letter codes.
        data["DAYIN_DAYOUT"] =
            "${toDayCode(checkInDate.dayOfWeek.toString())}|${toDayCode(searchCriteria.checkOutDate.dayOfWeek.toString())}"

        return data
    }

    private fun landeVo(): List<RoomStayCharges> =
        roomRateOptionRates.values.toList()

    /**
     * Ordinals run from Monday = 0 to Sunday = 6. Thursday (3) with 2 nights gives 5, so
     * "weekDay"; Thursday with 3 nights gives 6, so "weekEnd"; Friday (4) with 1 night gives 5, so
     * "weekDay".
     */
    private fun stayTimeLabel(checkInDate: LocalDate, lengthOfStay: Int): String {
        val isWeekend = checkInDate.dayOfWeek.ordinal + lengthOfStay > 5
        return if (isWeekend) "weekEnd" else "weekDay"
    }

    /**
     * The whole screen is built in one coroutine tied to screenModelScope, so it is cancelled when
     * the screen model is disposed.
     */
    init {
        screenModelScope.launch {
            val roomSearchCriteria = searchContextProvider.getSearchCriteria()
            // Rates are requested for a single room.
            val searchCriteria =
                if (roomSearchCriteria.rooms > 1)
                    // Guest counts are reset as well, so a 2-room, 4-adult search is quoted as 1
                    // room for 1 adult with no minors. A one-room search is passed on unchanged.
                    roomSearchCriteria.copy(adults = 1, minors = 0, rooms = 1)
                else roomSearchCriteria

            // Direct bill: the guest-side flag (isDirectBillParticipant) comes from the selected client file,
            // the hotel-side flag (isHotelDirectPayEligible) from the room rates response.
            searchCriteria.clientFileId?.let { clientFileId ->
                runCatching { clientFileService.fetchFile(clientFileId) }
                    .onSuccess { clientFile -> directBillParticipant = clientFile?.directBillParticipant ?: false }
            }

            // When the search has no offer details, both the offer code and the coupon code are
            // sent as null.
            val offerDetails = searchCriteria.offerDetails
            val landeVoResult = landeVoRepository.getLandeVo(
                roomCode = roomCode,
                hotelCode = hotelCode,
                adults = searchCriteria.adults,
                minors = searchCriteria.minors,
                rooms = searchCriteria.rooms,
                checkInDate = searchCriteria.checkInDate,
                checkOutDate = searchCriteria.checkOutDate,
                ratePlanCodes = searchCriteria.ratePlanCodes.map { it },
                ratePlanCategories = searchCriteria.ratePlanCategories.map { it },
                clientFileId = searchCriteria.clientFileId,
                offerCode = offerDetails?.offerCode,
                couponCode = offerDetails?.couponCode
            )
            // These flags must be set before the state update below, because buildTags and
            // landeVoSection read them while the cards are built.
            hotelDirectPayEligible = landeVoResult.isHotelDirectPayEligible
            // Both flags are evaluated against the same selected rate code that selectRates uses
            // later.
            showRewardNightAlert = landeVoResult.displayRewardNightAlert &&
                    RatePlanClassifier.isSrdOrPpcPlan(searchCriteria.selectedRateCode)

            // Extra bed details of the selected rate plan, used for the extra choice chips.
            val roomRateInfoPairs = landeVoResult.roomRateInfoPairs
            // When the selected code has no pair in the response, kid is null and only the "no
            // extra bed" chip is offered.
            val selectedRatePlan = roomRateInfoPairs[searchCriteria.selectedRateCode]
            // The default rate's extra-bed details win here, the opposite of the member-first
            // order used for the flash window.
            val kid = selectedRatePlan?.defaultRate?.extraBedDetails ?: selectedRatePlan?.memberRate?.extraBedDetails

            // Pairs are taken in the map's iteration order; selectRates re-sorts everything except
            // the pinned pairs.
            val roomRatePairs = roomRateInfoPairs.values

            // Pairs without a package rate go to the main rates section, with the selected plan's
            // pair first.
            val itinerarySrdAndPpcLandeVo =
                selectRates(roomRatePairs.filter { !it.hasPackageRate() }, searchCriteria.selectedRateCode)
            // Pairs with a package rate go to the packages section, ordered by the same
            // selectRates rules.
            val packageRateLandeVo =
                selectRates(roomRatePairs.filter { it.hasPackageRate() }, searchCriteria.selectedRateCode)
            val tagList = mutableSetOf<Tag>()

            // Only non-package pairs can add the screen flash tag; a flash package adds nothing
            // here.
            if (itinerarySrdAndPpcLandeVo.any { it.hasFlashRate() }) {
                tagList.add(Tag(label = resource(RoomRateStrings.flashRateTag), priorityValue = 1, colors = ButtonColorsFactory.quaternaryColors()))
            }

            // Availability comes from the first ordered pair, which is the pinned selected rate
            // when one was found and otherwise the top sorted pair. The member rate is preferred,
            // and the call throws when the pair has neither rate.
            itinerarySrdAndPpcLandeVo.firstOrNull()?.let { firstRatePair ->
                val roomRate =
                    (firstRatePair.memberRate ?: firstRatePair.defaultRate)
                        ?: throw IllegalArgumentException("Required value was null.")
                val roomRateTotalRoomsAvailability = roomRate.totalRoomsAvailability?.toInt()
                // Any count from 0 to 3 shows a plural "rooms left" style tag with priority 6, for
                // example 3 gives the quantity-3 plural. A missing count shows nothing.
                if (roomRateTotalRoomsAvailability != null && roomRateTotalRoomsAvailability < 4) {
                    tagList.add(Tag(
                        label = pluralsText(ChoiceIndicatorProvider.indicator, roomRateTotalRoomsAvailability, roomRateTotalRoomsAvailability), priorityValue = 6,
                        colors = ButtonColorsFactory.tertiaryColors()
                    ))
                }
            }
            // Published before the state update, so the screen tags are present when Ready is
            // emitted.
            tags = tagList.toSet()

            // The rates section comes before the packages section, and a section is left out when
            // its list is empty; building them fills roomRateOptionRates.
            mutableState.update {
                val landeVoSections = buildList {
                    if (itinerarySrdAndPpcLandeVo.isNotEmpty()) {
                        add(
                            landeVoSection(
                                resource(RoomRateStrings.ratesSectionTitle),
                                itinerarySrdAndPpcLandeVo
                            )
                        )
                    }
                    if (packageRateLandeVo.isNotEmpty()) {
                        add(
                            landeVoSection(
                                resource(RoomRateStrings.packagesSectionTitle),
                                packageRateLandeVo
                            )
                        )
                    }
                }
                // Chips must be built after the sections above. The crib and rollaway prices take
                // their currency symbol from the first entry that landeVoCard stored in
                // roomRateOptionRates.
                val extraChoiceChips = buildList<Pair<AmenityType, DisplayText>> {
                    // The "no extra bed" chip is always first, even when neither crib nor rollaway
                    // is available.
                    add(AmenityType.NONE to resource(RoomRateStrings.noExtraBed))
                    if (kid != null) {
                        val kribs: ExtraBedDetailItem? = kid.crib
                        // A missing crib or a missing quantity counts as 0, and no crib chip is
                        // added.
                        val kribsAmount = kribs?.totalAvailableQuantity ?: 0
                        if (kribsAmount > 0) {
                            add(
                                AmenityType.CRIB to joinList(
                                    buildList<DisplayText> {
                                        add(resource(RoomRateStrings.crib))
                                        // The price is shown as the symbol plus the rounded-up
                                        // amount, for example "€" with 24.10 gives "€25". It is
                                        // joined to the label with plus; without a price only the
                                        // label shows, and with no stored option the symbol is
                                        // empty.
                                        kid.crib?.amountBeforeTaxFees?.let { price ->
                                            add(string(roomRateOptionRates.values.firstOrNull()?.currency?.symbol.orEmpty() + roundUp(price)))
                                        }
                                    },
                                    plus
                                )
                            )
                        }

                        val rollAway = kid.rollAway
                        val rollAwayAmount = rollAway?.totalAvailableQuantity ?: 0
                        // Built the same way as the crib chip: no chip when the quantity is 0 or
                        // missing, and the price is rounded up with the first stored option's
                        // currency symbol.
                        if (rollAwayAmount > 0) {
                            add(
                                AmenityType.ROLLAWAY to joinList(
                                    buildList<DisplayText> {
                                        add(resource(RoomRateStrings.rollaway))
                                        kid.rollAway?.amountBeforeTaxFees?.let { price ->
                                            add(string(roomRateOptionRates.values.firstOrNull()?.currency?.symbol.orEmpty() + roundUp(price)))
                                        }
                                    },
                                    plus
                                )
                            )
                        }
                    }
                }

                // The chips are a list of pairs, so their order (none, crib, rollaway) is the
                // display order.
                LandeVoState.Ready(landeVoSections, extraChoiceChips)
            }

            // Runs after the state update, when the cards have filled roomRateOptionRates.
            trackingDataState.value = buildTrackingData(landeVo())
        }
    }

    /**
     * True when either the member or the default rate of the pair is on a PPC plan.
     */
    private fun hasPpcRate(rate: RoomRateInfoPair): Boolean =
        RatePlanClassifier.isPpcPlan(rate.memberRate?.roomStayCharges?.ratePlanCode)
                || RatePlanClassifier.isPpcPlan(rate.defaultRate?.roomStayCharges?.ratePlanCode)

    /**
     * Exact match on the member or default plan code; selectRates only calls it with a non-empty
     * code.
     */
    private fun hasRatePlan(rate: RoomRateInfoPair, ratePlanCode: String?): Boolean =
        rate.memberRate?.roomStayCharges?.ratePlanCode == ratePlanCode
                || rate.defaultRate?.roomStayCharges?.ratePlanCode == ratePlanCode

    /**
     * True when either the member or the default rate of the pair is on an SRD plan.
     */
    private fun hasSrdRate(rate: RoomRateInfoPair): Boolean =
        RatePlanClassifier.isSrdPlan(rate.memberRate?.roomStayCharges?.ratePlanCode)
                || RatePlanClassifier.isSrdPlan(rate.defaultRate?.roomStayCharges?.ratePlanCode)

    /**
     * A rate without free cancellation is non-refundable. A rate with free cancellation shows
     * "free cancellation" only while its deadline is later than the clock at build time; a passed
     * or missing deadline shows the general cancellation terms.
     */
    private fun cancellationTag(rate: RoomRateInfo2, priorityValue: Int ): Tag = when {
        !rate.cancellationPolicy.freeCancellation -> Tag(
            label = resource(RoomRateStrings.nonRefundable),
            priorityValue = priorityValue,
            colors = ButtonColorsFactory.quinaryColors()
        )
        (rate.cancellationPolicy.cancellationDeadline?.let { deadline ->
            deadline > Clock.System.now()
        } == true) -> Tag(label = resource(RoomRateStrings.freeCancellation), priorityValue = priorityValue)
        else -> Tag(label = resource(RoomRateStrings.cancellationTerms), priorityValue = priorityValue)
    }

    /**
     * SRD or PPC charges are passed in the slot that matches their plan, with the other slot null.
     * When that factory returns null, and for all other plans, the general create is used without
     * the discounted rate type.
     */
    private fun buildPricingModel(
        hotelCode: String,
        roomStayCharges: RoomStayCharges,
        fees: List<Charge>
    ): PricingModel {
        val ratePlanCode = roomStayCharges.ratePlanCode
        if (RatePlanClassifier.isSrdOrPpcPlan(ratePlanCode)) {
            val pricingModel = PricingModel.createFromSrdAndPpc(
                hotelCode,
                if (RatePlanClassifier.isSrdPlan(ratePlanCode)) roomStayCharges else null,
                if (RatePlanClassifier.isPpcPlan(ratePlanCode)) roomStayCharges else null,
                fees
            )
            if (pricingModel != null) return pricingModel
        }
        return PricingModel.create(hotelCode, roomStayCharges, fees, includeDiscountedRateType = false)
    }

    /**
     * Priorities used here: flash 1, direct bill 2, savings 8, and cancellation 3 or 10. Exactly
     * one cancellation tag is always added.
     */
    private fun buildTags(
        roomRate: RoomRateInfo2,
        savings: DisplayText?
    ): Set<Tag> {
        val tags = mutableSetOf<Tag>()
        if (roomRate.isFlashRate()) {
            tags.add(
                Tag(
                    label = resource(RoomRateStrings.flashRateTag),
                    priorityValue = 1,
                    colors = ButtonColorsFactory.quaternaryColors()
                )
            )
        }
        // Direct bill tag: shown when the hotel is direct-pay eligible and the guest is a direct-bill participant.
        val isDirectPayRate = hotelDirectPayEligible && directBillParticipant
        // Reads the flags set in init, so the same value applies to every option on the screen.
        if (isDirectPayRate) {
            tags.add(
                Tag(
                    label = resource(RoomRateStrings.directBill),
                    priorityValue = 2
                )
            )
        }
        // For SRD plans the savings tag is shown only while the dynamic-pricing flag is active; a
        // null savings text adds no tag.
        if (!RatePlanClassifier.isSrdPlan(roomRate.ratePlanDetail.code) || firebase.isSrdDynamicPricingActive()) {
            savings?.let {
            tags.add(
                Tag(
                    label = it,
                    priorityValue = 8,
                    colors = ButtonColorsFactory.quinaryColors()
                )
            )
        }
        }
        // Raising cancellation to 3 keeps it next to the direct-bill or flash tag; otherwise it
        // sorts after savings at 10.
        val cancellationTagPriority = if (isDirectPayRate || roomRate.isFlashRate()) 3 else 10
        tags += cancellationTag(roomRate, cancellationTagPriority)

        return tags.toSet()
    }

    /**
     * Flash rates get fixed text that depends on whether the rate is fenced; other rates use their
     * short description, or null when there is none.
     */
    private fun rateDescription(rate: RoomRateInfo2): DisplayText? =
        if (rate.isFlashRate()) {
            if (rate.isFencedRate()) {
                string("Flash savings for members")
            } else {
                string("Flash savings for anyone")
            }
        } else {
            rate.ratePlanDetail.shortDescription.toDisplayTextOrNull()
        }

    /**
     * The plan name becomes the message and the plan title becomes the title.
     */
    private fun rateDetails(rate: RoomRateInfo2): RateDetails =
        RateDetails(
            message = rate.ratePlanDetail.name.toDisplayText(),
            title = rate.ratePlanDetail.title.toDisplayText()
        )

    /**
     * Builds one card per pair in three ways. A logged-in guest with both rates sees only the
     * member option. A logged-out guest sees member and standard options, with the member option
     * primary. A pair with one rate gets a single option. Each option is stored in
     * roomRateOptionRates as it is made.
     */
    private fun landeVoCard(rate: RoomRateInfoPair): LandeVoCard {
        val flashSale = if (rate.hasFlashRate()) flashDateSpan(rate) else null
        val member = rate.memberRate
        val default = rate.defaultRate
        // The profile is read once per card at build time; a later login does not rebuild the
        // cards.
        val isGuestLoggedIn = guestProfileService.profileFlow().value != null

        if (member != null && default != null) {
            // Savings texts are built for both rates up front; only the branch taken uses them.
            val memberSavingsText = member.roomStayCharges.savings?.let {
                resource(
                    RoomRateStrings.savings,
                    it.toInt()
                )
            }
            val defaultSavingsText = default.roomStayCharges.savings?.let {
                resource(
                    RoomRateStrings.savings,
                    it.toInt()
                )
            }

            if (isGuestLoggedIn) {
                // The default rate's nightly price before tax is formatted for the member
                // description, so the default rate must carry that amount whenever both rates are
                // present.
                val amount = formatPrice(
                    price = default.roomStayCharges.avgNightlyBeforeTax!!,
                    currency = default.roomStayCharges.currency
                )
                // The card is titled with the default plan's name even though only the member
                // option is listed.
                val loginCTATitle = string(default.ratePlanDetail.name)
                val memberRateOption = RoomRateOption(
                    ratePlanCode = member.ratePlanDetail.code,
                    ratePlanName = member.ratePlanDetail.name,
                    pricingModel = buildPricingModel(
                        hotelCode,
                        member.roomStayCharges,
                        member.fees
                    ),
                    rateType = resource(RoomRateStrings.memberPriceTitle),
                    rateDescription = resource(RoomRateStrings.memberPriceDescription, amount),
                    rateDetails = rateDetails(member),
                    isPrimary = true,
                    flashSaleDateSpan = flashDateSpan(member),
                    tags = buildTags(member, memberSavingsText)
                )
                // Only the member option is recorded here, so tracking for a logged-in guest lists
                // only member codes for these pairs.
                roomRateOptionRates[memberRateOption] = member.roomStayCharges
                return LandeVoCard(
                    title = loginCTATitle,
                    options = listOf(memberRateOption),
                    flashSale,
                )
            } else {
                val loginCTATitle = string(default.ratePlanDetail.name)

                val memberRateOption = RoomRateOption(
                    ratePlanCode = member.ratePlanDetail.code,
                    ratePlanName = member.ratePlanDetail.name,
                    pricingModel = buildPricingModel(
                        hotelCode,
                        member.roomStayCharges,
                        member.fees
                    ),
                    rateType = resource(RoomRateStrings.memberRateTitle),
                    rateDescription = resource(RoomRateStrings.memberRateDescription),
                    rateDetails = rateDetails(member),
                    isPrimary = true,
                    flashSaleDateSpan = flashDateSpan(member),
                    tags = buildTags(member, memberSavingsText)
                )
                // The member option is recorded before the default one, which sets the order of
                // the tracking lists.
                roomRateOptionRates[memberRateOption] = member.roomStayCharges

                val defaultRateOption = RoomRateOption(
                    ratePlanCode = default.ratePlanDetail.code,
                    ratePlanName = default.ratePlanDetail.name,
                    pricingModel = buildPricingModel(
                        hotelCode,
                        default.roomStayCharges,
                        default.fees
                    ),
                    rateType = resource(RoomRateStrings.standardRateTitle),
                    rateDescription = resource(RoomRateStrings.standardRateDescription),
                    rateDetails = rateDetails(default),
                    isPrimary = false,
                    flashSaleDateSpan = flashDateSpan(default),
                    tags = buildTags(default, defaultSavingsText)
                )
                roomRateOptionRates[defaultRateOption] = default.roomStayCharges

                return LandeVoCard(
                    title = loginCTATitle,
                    options = listOf(memberRateOption, defaultRateOption),
                    flashSaleDateSpan = flashSale,
                )
            }
        } else {
            // Exactly one of the rates is present here; the call throws when both are null.
            val roomRateInfo = (member ?: default)
                ?: throw IllegalArgumentException("Required value was null.")
            // Option title and description are only shown for rates with a description or flash rates.
            val (cardTitle, optionTitle, optionDescription) =
                if (!roomRateInfo.ratePlanDetail.shortDescription.isNullOrEmpty() || roomRateInfo.isFlashRate()) {
                    Triple(
                        string(roomRateInfo.ratePlanDetail.name),
                        if (roomRateInfo.isFlashRate()) resource(RoomRateStrings.flashRateTitle) else none,
                        rateDescription(roomRateInfo)
                    )
                } else {
                    // Only the card title is set; the option has neither type nor description.
                    Triple(string(roomRateInfo.ratePlanDetail.name), null, null)
                }
            return LandeVoCard(
                title = cardTitle,
                options = listOf(
                    RoomRateOption(
                        ratePlanCode = roomRateInfo.ratePlanDetail.code,
                        ratePlanName = roomRateInfo.ratePlanDetail.name,
                        pricingModel = buildPricingModel(
                            hotelCode = hotelCode,
                            roomStayCharges = roomRateInfo.roomStayCharges,
                            fees = roomRateInfo.fees
                        ),
                        rateType = optionTitle,
                        rateDescription = optionDescription,
                        rateDetails = rateDetails(roomRateInfo),
                        isPrimary = true,
                        flashSaleDateSpan = flashDateSpan(roomRateInfo),
                        tags = buildTags(
                            roomRateInfo,
                            roomRateInfo.roomStayCharges.savings?.let {
                                // SRD and PPC plans use the SRD savings wording; every other plan
                                // uses the general savings wording.
                                if (RatePlanClassifier.isSrdOrPpcPlan(roomRateInfo.ratePlanDetail.code)) {
                                    resource(
                                        RoomRateStrings.srdSavings,
                                        it.toInt()
                                    )
                                } else {
                                    resource(
                                        RoomRateStrings.savings,
                                        it.toInt()
                                    )
                                }
                            }
                        )
                    ).also {
                        // Recorded as soon as the option is made, so the option order matches the
                        // card order.
                        roomRateOptionRates[it] = roomRateInfo.roomStayCharges
                    }
                ),
                flashSaleDateSpan = flashSale,
            )
        }
    }

    /**
     * The section message is always null. The cards are built in the order of rates, which also
     * sets the insertion order of roomRateOptionRates.
     */
    private fun landeVoSection(
        title: DisplayText,
        rates: List<RoomRateInfoPair>
    ): LandeVoSection =
        LandeVoSection(
            title = title,
            message = null,
            alert = when {
                // Even when the flag is set, a section shows the alert only if at least one of its
                // pairs has an SRD or PPC rate.
                !showRewardNightAlert -> null
                rates.any { hasSrdRate(it) || hasPpcRate(it) } -> resource(RoomRateStrings.rewardNightAlert)
                else -> null
            },
            cards = rates.map { landeVoCard(it) }
        )

    /**
     * Pinned pairs come first. For a selected SRD code, the first PPC pair is pinned and then the
     * first SRD pair. For any other non-empty, non-rack code, the first pair carrying that exact
     * code is pinned. A null, empty or rack code pins nothing.
     */
    private fun selectRates(
        landeVo: List<RoomRateInfoPair>,
        selectedRatePlanCode: String?
    ): List<RoomRateInfoPair> = buildList {
        if (RatePlanClassifier.isSrdPlan(selectedRatePlanCode)) {
            landeVo.firstOrNull { hasPpcRate(it) }?.also { add(it) }
            landeVo.firstOrNull { hasSrdRate(it) }?.also { add(it) }
        } else if (!selectedRatePlanCode.isNullOrEmpty() && !RatePlanClassifier.isRackPlan(selectedRatePlanCode)) {
            landeVo.firstOrNull { hasRatePlan(it, selectedRatePlanCode) }?.also { add(it) }
        }
    }.let { selectedRates ->
        // Promo rates first, then by primary amount with missing amounts last.
        selectedRates + (landeVo subtract selectedRates.toSet()).sortedWith(
            compareByDescending<RoomRateInfoPair> { it.hasPromoRate() }
                .then(compareBy(nullsLast()) { it.getPrimaryAmount() })
        )
    }

    /**
     * Adds nothing beyond the base disposal; the launched coroutine ends with screenModelScope.
     */
    override fun onDispose() {
        super.onDispose()
    }
}
