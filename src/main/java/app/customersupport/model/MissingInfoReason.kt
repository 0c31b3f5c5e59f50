/*
 * Three missing-info reasons: stay points, airline miles, or a stay absent from the account.
 */
package app.customersupport.model

enum class MissingInfoReason {
    POINTS_MISSING_FROM_STAY,
    MISSING_AIRLINE_MILES,
    MISSING_STAY_FROM_ACCOUNT,
}
