/*
 * Lists the two rate plan kinds as plain constants.
 */
package hotel.domain

enum class RatePlanType {
    NORMAL,
    ALL_INCLUSIVE
}
