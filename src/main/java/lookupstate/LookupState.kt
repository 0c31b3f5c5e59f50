package lookupstate

/**
 * State of a reservation lookup: one is running (Searching), or none is and the screen waits for the
 * guest (Idle), which is where a failed or unusable lookup leaves it.
 */
sealed interface LookupState {
    data object Searching : LookupState

    data object Idle : LookupState
}
