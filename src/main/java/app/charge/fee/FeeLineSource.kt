package app.charge.fee

/**
 * Each method returns description and price pairs; buildFeeLines picks one by the charge's
 * frequency.
 */
interface FeeLineSource {
    // fee lines for a charge per room per stay
    fun flatLines(): List<Pair<String, FeePrice>>

    // fee lines for a charge per room per night or day
    fun perNightLines(): List<Pair<String, FeePrice>>

    // fee lines for a charge per person per stay
    fun perGuestLines(): List<Pair<String, FeePrice>>

    // fee lines for a charge per person per night or day
    fun perRoomLines(): List<Pair<String, FeePrice>>
}
