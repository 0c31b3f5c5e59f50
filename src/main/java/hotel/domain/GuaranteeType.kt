/*
 * Lists guarantee types as plain constants, with no data or parsing.
 */
package hotel.domain

enum class GuaranteeType{
    CREDIT_CARD,
    TRAVEL_AGENT_AGENCY,
    HOLD_TIME_4PM,
    HOLD_TIME_6PM,
    DEPOSIT,
    PRE_PAYMENT,
    CENTRALLY_BILLED,
    LOYALTY_POINTS
}
