package mfa2

/**
 * Marks an exception as a network failure. ServiceResponseHelper passes such an exception through
 * unchanged instead of wrapping it, and the sign-in screen shows it under the network error title
 * with its own message.
 */
interface NetworkException
