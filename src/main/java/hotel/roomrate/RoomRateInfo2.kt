/*
 * Combines one rate plan with its charges, taxes, fees, cancellation terms and availability, and
 * reports rate types by looking for fixed strings in the plan's categories.
 */
package hotel.roomrate

import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges2

data class RoomRateInfo2(
    val ratePlanDetail: RatePlanDetail,
    val roomStayCharges: RoomStayCharges2,
    val taxes: List<Charge>,
    val fees: List<Charge>,
    val cancellationPolicy: CancellationPolicy,
    val totalRoomsAvailability: Int?,
    val extraBedDetails: ExtraBedDetails?,
) {

    /**
     * This is an exact, case-sensitive element match, so a category with different case or extra
     * text returns false.
     */
    fun isFencedRate(): Boolean {
        return ratePlanDetail.categories.contains("FENCD")
    }

    fun isFlashRate(): Boolean {
        return ratePlanDetail.categories.contains("FLASH")
    }

    fun isPackageRate(): Boolean {
        return ratePlanDetail.categories.contains("PACKAGE")
    }

    fun isPromoRate(): Boolean {
        return ratePlanDetail.categories.contains("PROMO")
    }
}
