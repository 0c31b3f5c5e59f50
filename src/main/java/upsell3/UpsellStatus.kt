/*
 * Outcomes an upsell poll can report, from available to error.
 */
package upsell3

enum class UpsellStatus {
    AVAILABLE,
    PENDING,
    NOT_AVAILABLE,
    NOT_ELIGIBLE,
    ERROR;
}
