package chi.mobile.service.base.exception

/** Details of errors from a service. */
data class Errors(val inputErrors: Map<String, String> = emptyMap(), val outputErrors: Map<String, String> = emptyMap()) {

    /**
     * True when either map has an entry; two empty maps give false.
     */
    val hasErrors = inputErrors.isNotEmpty() || outputErrors.isNotEmpty()

    /** The field errors (the input errors, keyed by field name) that forms show on their fields. */
    val errors: Map<String, String> get() = inputErrors

    private val allEmpty = inputErrors.isEmpty() && outputErrors.isEmpty()

    companion object
}
