/*
 * Holds two lookup tables from charge enums to FeeTypes string resources. Seven hotel charge types
 * each map to a pair of labels: the first is the main label and the second is the extra label
 * listed for that type in FeeTypes. Six flat-charge frequencies each map to a single label.
 * Looking up any other key with Map.get returns null. Both maps are built when the object is first
 * used, and that first use also initializes FeeTypes.
 */
package app.pricing.offer

import chi.mobile.model.Charge
import chi.mobile.model.FlatCharge
import dev.icerock.moko.resources.StringResource

internal object HotelFeeRates {
    /** Hotel charge type to its pair of labels. */
    val hotelFeeRates: Map<Charge.Type, Pair<StringResource, StringResource>> = mapOf(
        Charge.Type.HOTEL_FLAT_TAX to Pair(FeeTypes.flatTaxLabel, FeeTypes.cityTax),
        Charge.Type.HOTEL_TAX to Pair(FeeTypes.hotelTaxLabel, FeeTypes.hotelTaxAmount),
        Charge.Type.HOTEL_RESORT_FEE to Pair(FeeTypes.resortFeeLabel, FeeTypes.resortFeeTax),
        Charge.Type.HOTEL_SERVICE_FEE to Pair(FeeTypes.roomServiceFee, FeeTypes.guestServiceFee),
        Charge.Type.HOTEL_URBAN_FEE to Pair(FeeTypes.spaFee, FeeTypes.parkingSurcharge),
        Charge.Type.HOTEL_DESTINATION_FEE to Pair(FeeTypes.poolFee, FeeTypes.breakfastSurcharge),
        Charge.Type.HOTEL_DESTINATION_MARKETING_FEE to Pair(FeeTypes.gymFee, FeeTypes.ferryFee),
    )

    /** Flat charge frequency to display label. */
    val personAndLandeVo: Map<FlatCharge.Frequency, StringResource> = mapOf(
        FlatCharge.Frequency.PER_PERSON_PER_DAY to FeeTypes.spaFee2,
        FlatCharge.Frequency.PER_PERSON_PER_NIGHT to FeeTypes.shuttleFee,
        FlatCharge.Frequency.PER_PERSON_PER_STAY to FeeTypes.transportFee,
        FlatCharge.Frequency.PER_ROOM_PER_DAY to FeeTypes.cleaningFee,
        FlatCharge.Frequency.PER_ROOM_PER_STAY to FeeTypes.lateCheckoutFee,
        FlatCharge.Frequency.PER_ROOM_PER_NIGHT to FeeTypes.earlyCheckinFee,
    )
}
