/*
 * Single event that asks the screen to show rate plan information.
 */
package app.roomlist

sealed interface RatePlanInfoEvent {
    data object ShowRatePlanInfo : RatePlanInfoEvent
}
