/*
 * Declares one room-editing outcome, RoomsUpdated, a singleton that carries no payload.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

sealed interface RoomsResult {
    data object RoomsUpdated : RoomsResult
}
