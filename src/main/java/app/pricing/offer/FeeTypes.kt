package app.pricing.offer

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/** String resources used by the pricing models. */
internal object FeeTypes : e_2<h_2> {
    /**
     * Each value is created once, on first access to FeeTypes, from the StringIds entry of the
     * same name. Keep each name and its id paired when adding entries.
     */
    private val platformDetails = g_2()

    val defaultFee = h_2(StringIds.defaultFee)

    /**
     * Private entries are reachable only inside FeeTypes, so no other file can use them as labels.
     */
    private val secondaryFee = h_2(StringIds.secondaryFee)

    private val roomCleaningFee = h_2(StringIds.roomCleaningFee)

    private val guestFee = h_2(StringIds.guestFee)

    /** Fee disclosure label when the fees are included. */
    val reservationFee = h_2(StringIds.reservationFee)

    /** Fee disclosure label when the fees are not included. */
    val bookingFee = h_2(StringIds.bookingFee)

    val hotelSurcharge = h_2(StringIds.hotelSurcharge)

    val localTax = h_2(StringIds.localTax)

    val parkingFee = h_2(StringIds.parkingFee)

    val amenityFee = h_2(StringIds.amenityFee)

    val upgradeFee = h_2(StringIds.upgradeFee)

    val breakfastFee = h_2(StringIds.breakfastFee)

    private val tourismFee = h_2(StringIds.tourismFee)

    private val tourismLevy = h_2(StringIds.tourismLevy)

    val energyFee = h_2(StringIds.energyFee)

    val nightlyTax = h_2(StringIds.nightlyTax)

    val wifiFee = h_2(StringIds.wifiFee)

    // --- Hotel charge type labels ---

    /** Label for HOTEL_TAX charge type. */
    val hotelTaxLabel = h_2(StringIds.hotelTaxLabel)

    /** Label for HOTEL_FLAT_TAX charge type. */
    val flatTaxLabel = h_2(StringIds.flatTaxLabel)

    /** Label for HOTEL_RESORT_FEE charge type. */
    val resortFeeLabel = h_2(StringIds.resortFeeLabel)

    /** Label for HOTEL_SERVICE_FEE charge type. */
    val roomServiceFee = h_2(StringIds.roomServiceFee)

    /** Label for HOTEL_URBAN_FEE charge type. */
    val spaFee = h_2(StringIds.spaFee)

    /** Label for HOTEL_DESTINATION_FEE charge type. */
    val poolFee = h_2(StringIds.poolFee)

    /** Label for HOTEL_DESTINATION_MARKETING_FEE charge type. */
    val gymFee = h_2(StringIds.gymFee)

    // --- Second labels for hotel charge types ---

    /** Second label for HOTEL_RESORT_FEE charge type. */
    val resortFeeTax = h_2(StringIds.resortFeeTax)

    /** Second label for HOTEL_FLAT_TAX charge type. */
    val cityTax = h_2(StringIds.cityTax)

    /** Second label for HOTEL_TAX charge type. */
    val hotelTaxAmount = h_2(StringIds.hotelTaxAmount)

    /** Second label for HOTEL_SERVICE_FEE charge type. */
    val guestServiceFee = h_2(StringIds.guestServiceFee)

    /** Second label for HOTEL_URBAN_FEE charge type. */
    val parkingSurcharge = h_2(StringIds.parkingSurcharge)

    /** Second label for HOTEL_DESTINATION_FEE charge type. */
    val breakfastSurcharge = h_2(StringIds.breakfastSurcharge)

    /** Second label for HOTEL_DESTINATION_MARKETING_FEE charge type. */
    val ferryFee = h_2(StringIds.ferryFee)

    // --- Flat charge frequency labels ---

    /** Label for PER_PERSON_PER_DAY frequency. */
    val spaFee2 = h_2(StringIds.spaFee2)

    /** Label for PER_PERSON_PER_STAY frequency. */
    val transportFee = h_2(StringIds.transportFee)

    /** Label for PER_PERSON_PER_NIGHT frequency. */
    val shuttleFee = h_2(StringIds.shuttleFee)

    /** Label for PER_ROOM_PER_DAY frequency. */
    val cleaningFee = h_2(StringIds.cleaningFee)

    /** Label for PER_ROOM_PER_STAY frequency. */
    val lateCheckoutFee = h_2(StringIds.lateCheckoutFee)

    /** Label for PER_ROOM_PER_NIGHT frequency. */
    val earlyCheckinFee = h_2(StringIds.earlyCheckinFee)

    val petFee = h_2(StringIds.petFee)

    private val dailyAmenityFee = h_2(StringIds.dailyAmenityFee)

    val roomServiceSurcharge = h_2(StringIds.roomServiceSurcharge)

    val taxAddOn = h_2(StringIds.taxAddOn)

    val restaurantFee = h_2(StringIds.restaurantFee)

    val minimumFee = h_2(StringIds.minimumFee)

    val baseFee = h_2(StringIds.baseFee)

    val surchargeFee = h_2(StringIds.surchargeFee)

    val gratuityFee = h_2(StringIds.gratuityFee)

    val fallbackFee = h_2(StringIds.fallbackFee)

    val noFee = h_2(StringIds.noFee)
}
