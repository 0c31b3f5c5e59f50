package booking

/** What the book screen asks of its model. */
sealed interface BookScreenAction {
    /** Search around the device's current location. */
    data object UseCurrentLocation : BookScreenAction
}
