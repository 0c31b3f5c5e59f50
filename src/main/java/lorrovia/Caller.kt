package lorrovia

/**
 * Loads a Lorrovia feedback form and shows it over the screen that asked for it.
 */
interface Caller {
    /**
     * Returns once the form is shown, after onSuccess; onClose runs when the form is closed. Throws
     * when no form can be shown (service off, empty id, load failure, no screen attached).
     */
    suspend fun loadForm(formId: String, onSuccess: () -> Unit, onClose: () -> Unit)
}
