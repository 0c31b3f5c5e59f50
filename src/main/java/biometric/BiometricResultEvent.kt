package biometric

/**
 * Posted on the EventBus when a biometric prompt succeeds. [isSuccess] is true when the prompt
 * enrolled the stored sign-in for biometrics, false when it unlocked the stored sign-in, which the
 * receiver then signs in with.
 */
class BiometricResultEvent(val isSuccess: Boolean)
