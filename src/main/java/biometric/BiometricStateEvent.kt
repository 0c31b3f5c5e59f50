package biometric

/**
 * Posted on the EventBus when a biometric prompt ends without a result. [state] says why: 1 the
 * user cancelled, 2 the negative button, 3 any other error or failure. [isEnrollment] is true for
 * the prompt that enrolls the stored sign-in (sign in with remember me), false for the one that
 * unlocks it.
 */
class BiometricStateEvent(val state: Int, private val isEnrollment: Boolean) {

    /**
     * The same code as [state], read as the reason the prompt was dismissed.
     */
    val dismissReason: Int
        get() = state

    /**
     * True after an enrollment prompt: the sign-in dialog that asked for it closes.
     */
    fun shouldDismiss(): Boolean = isEnrollment

    /**
     * True after an enrollment prompt, which only a sign-in with remember me asks for.
     */
    val isRemember: Boolean
        get() = isEnrollment
}
