/*
 * This custom effect is emitted after a successful guest details save.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

internal sealed interface GuestInfoEvent {
    data object GuestInfoUpdated : GuestInfoEvent
}
