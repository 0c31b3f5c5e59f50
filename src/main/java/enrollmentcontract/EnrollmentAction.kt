package enrollmentcontract

/**
 * What the confirmation's enrollment section asks of its view model: send the account setup
 * request, or leave the section.
 */
sealed interface EnrollmentAction {
    data object Submit : EnrollmentAction

    data object Done : EnrollmentAction
}
