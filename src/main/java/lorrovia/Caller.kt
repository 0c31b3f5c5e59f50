package lorrovia

/**
 * Loads a Lorrovia feedback form and shows it over the screen that asked for it.
 */
interface Caller {
    /**
     * onSuccess runs once the form is shown; onClose runs when the form is closed, or at once when
     * no form can be shown (service off, empty id, load failure, no screen attached).
     */
    fun loadForm(formId: String, onSuccess: () -> Unit, onClose: () -> Unit)
}
