package validation

/**
 * Whether [state] names a state or province worth showing: a null, empty or blank value does not.
 */
fun isValidState(state: String?): Boolean = !state.isNullOrBlank()
