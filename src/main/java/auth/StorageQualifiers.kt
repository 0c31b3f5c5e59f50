package auth

/**
 * Names the [text.TextMapper] that encodes the credentials kept for biometric sign-in.
 */
interface BiometricQualifier

/**
 * Names the [text.TextMapper] that encodes the credentials kept encrypted on the device.
 */
interface EncryptedQualifier
