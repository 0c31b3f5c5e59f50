package events

/**
 * Posted sticky on the default EventBus when the booking flow goes back to the book screen; the
 * room selection screens still open close themselves. [isShowDialog] asks the first screen that
 * takes the event to tell the guest why (the flash sale ended) before it closes; that screen
 * clears it, so the screens taking the same event later close without a second dialog.
 */
class BookScreenEvent(var isShowDialog: Boolean = true)
