package app.pricing.offer

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/** String resources used by the pricing models. */
internal object FeeTypes : ResourceContainer<StringResource> {
    /**
     * Each value is created once, on first access to FeeTypes, from the StringIds entry of the
     * same name. Keep each name and its id paired when adding entries.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val defaultFee = StringResource(StringIds.defaultFee)

    /**
     * Private entries are reachable only inside FeeTypes, so no other file can use them as labels.
     */
    private val secondaryFee = StringResource(StringIds.secondaryFee)

    private val roomCleaningFee = StringResource(StringIds.roomCleaningFee)

    private val guestFee = StringResource(StringIds.guestFee)

    /** Fee disclosure label when the fees are included. */
    val reservationFee = StringResource(StringIds.reservationFee)

    /** Fee disclosure label when the fees are not included. */
    val bookingFee = StringResource(StringIds.bookingFee)

    val hotelSurcharge = StringResource(StringIds.hotelSurcharge)

    val localTax = StringResource(StringIds.localTax)

    val parkingFee = StringResource(StringIds.parkingFee)

    val amenityFee = StringResource(StringIds.amenityFee)

    val upgradeFee = StringResource(StringIds.upgradeFee)

    val breakfastFee = StringResource(StringIds.breakfastFee)

    private val tourismFee = StringResource(StringIds.tourismFee)

    private val tourismLevy = StringResource(StringIds.tourismLevy)

    val energyFee = StringResource(StringIds.energyFee)

    val nightlyTax = StringResource(StringIds.nightlyTax)

    val wifiFee = StringResource(StringIds.wifiFee)

    /** The struck-through points price shown before the current one. */
    val strikeThroughPointsLabel = StringResource(StringIds.strikeThroughPointsLabel)

    // --- Hotel charge type labels ---

    /** Label for HOTEL_TAX charge type. */
    val hotelTaxLabel = StringResource(StringIds.hotelTaxLabel)

    /** Label for HOTEL_FLAT_TAX charge type. */
    val flatTaxLabel = StringResource(StringIds.flatTaxLabel)

    /** Label for HOTEL_RESORT_FEE charge type. */
    val resortFeeLabel = StringResource(StringIds.resortFeeLabel)

    /** Label for HOTEL_SERVICE_FEE charge type. */
    val roomServiceFee = StringResource(StringIds.roomServiceFee)

    /** Label for HOTEL_URBAN_FEE charge type. */
    val spaFee = StringResource(StringIds.spaFee)

    /** Label for HOTEL_DESTINATION_FEE charge type. */
    val poolFee = StringResource(StringIds.poolFee)

    /** Label for HOTEL_DESTINATION_MARKETING_FEE charge type. */
    val gymFee = StringResource(StringIds.gymFee)

    // --- Second labels for hotel charge types ---

    /** Second label for HOTEL_RESORT_FEE charge type. */
    val resortFeeTax = StringResource(StringIds.resortFeeTax)

    /** Second label for HOTEL_FLAT_TAX charge type. */
    val cityTax = StringResource(StringIds.cityTax)

    /** Second label for HOTEL_TAX charge type. */
    val hotelTaxAmount = StringResource(StringIds.hotelTaxAmount)

    /** Second label for HOTEL_SERVICE_FEE charge type. */
    val guestServiceFee = StringResource(StringIds.guestServiceFee)

    /** Second label for HOTEL_URBAN_FEE charge type. */
    val parkingSurcharge = StringResource(StringIds.parkingSurcharge)

    /** Second label for HOTEL_DESTINATION_FEE charge type. */
    val breakfastSurcharge = StringResource(StringIds.breakfastSurcharge)

    /** Second label for HOTEL_DESTINATION_MARKETING_FEE charge type. */
    val ferryFee = StringResource(StringIds.ferryFee)

    // --- Flat charge frequency labels ---

    /** Label for PER_PERSON_PER_DAY frequency. */
    val spaFee2 = StringResource(StringIds.spaFee2)

    /** Label for PER_PERSON_PER_STAY frequency. */
    val transportFee = StringResource(StringIds.transportFee)

    /** Label for PER_PERSON_PER_NIGHT frequency. */
    val shuttleFee = StringResource(StringIds.shuttleFee)

    /** Label for PER_ROOM_PER_DAY frequency. */
    val cleaningFee = StringResource(StringIds.cleaningFee)

    /** Label for PER_ROOM_PER_STAY frequency. */
    val lateCheckoutFee = StringResource(StringIds.lateCheckoutFee)

    /** Label for PER_ROOM_PER_NIGHT frequency. */
    val earlyCheckinFee = StringResource(StringIds.earlyCheckinFee)

    val petFee = StringResource(StringIds.petFee)

    private val dailyAmenityFee = StringResource(StringIds.dailyAmenityFee)

    val roomServiceSurcharge = StringResource(StringIds.roomServiceSurcharge)

    val taxAddOn = StringResource(StringIds.taxAddOn)

    val restaurantFee = StringResource(StringIds.restaurantFee)

    val minimumFee = StringResource(StringIds.minimumFee)

    val baseFee = StringResource(StringIds.baseFee)

    val surchargeFee = StringResource(StringIds.surchargeFee)

    val gratuityFee = StringResource(StringIds.gratuityFee)

    val fallbackFee = StringResource(StringIds.fallbackFee)

    val noFee = StringResource(StringIds.noFee)

    override fun values(): List<StringResource> = listOf(
        defaultFee,
        secondaryFee,
        roomCleaningFee,
        guestFee,
        reservationFee,
        bookingFee,
        hotelSurcharge,
        localTax,
        parkingFee,
        amenityFee,
        upgradeFee,
        breakfastFee,
        tourismFee,
        tourismLevy,
        energyFee,
        nightlyTax,
        wifiFee,
        strikeThroughPointsLabel,
        hotelTaxLabel,
        flatTaxLabel,
        resortFeeLabel,
        roomServiceFee,
        spaFee,
        poolFee,
        gymFee,
        resortFeeTax,
        cityTax,
        hotelTaxAmount,
        guestServiceFee,
        parkingSurcharge,
        breakfastSurcharge,
        ferryFee,
        spaFee2,
        transportFee,
        shuttleFee,
        cleaningFee,
        lateCheckoutFee,
        earlyCheckinFee,
        petFee,
        dailyAmenityFee,
        roomServiceSurcharge,
        taxAddOn,
        restaurantFee,
        minimumFee,
        baseFee,
        surchargeFee,
        gratuityFee,
        fallbackFee,
        noFee
    )
}
