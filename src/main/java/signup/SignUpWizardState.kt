/*
 * Immutable wizard state; withWorkingState returns a copy that replaces only the working status.
 */
package signup

data class SignUpWizardState(val workingState: WorkingState = WorkingState()) {
    fun withWorkingState(workingState: WorkingState): SignUpWizardState {
        return copy(workingState = workingState)
    }
}
