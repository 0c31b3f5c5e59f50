package guestprofile2

/** Checks the email again after its errors were cleared. */
data object ClearEmailEvent

/** Checks the repeated email against the email, once the user has edited it. */
data object UpdateEmailErrorsEvent

/** Checks the mobile phone again when a room is added. */
data object AddRoomStateEvent
