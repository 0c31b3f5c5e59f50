package app.confirmation

/**
 * Actions the confirmation screen hands to its screen model.
 */
internal sealed interface CardChoice {
    /**
     * Shows the outcome of saving the card to the guest's profile as a snackbar.
     */
    data class ShowResult(val result: UpdateProfileResult) : CardChoice
}
