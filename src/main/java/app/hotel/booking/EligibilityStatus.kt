/*
 * A plain set of seven eligibility states with no attached data.
 */
package app.hotel.booking

enum class EligibilityStatus {
    ELIGIBLE,
    REQUESTED,
    PROCESSED,
    READY,
    INELIGIBLE,
    UNVERIFIED,
    UNKNOWN
}
