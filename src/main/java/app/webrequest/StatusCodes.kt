/*
 * Maps integer error codes to the names that UrlBlockerController puts into its unreachable status
 * text.
 */
package app.webrequest

val statusMessages = mapOf(
    1 to "STATUS_TIMED_OUT",
    2 to "STATUS_NETWORK_NOT_AVAILABLE",
    3 to "STATUS_PROTECTION_FAILED",
    4 to "STATUS_RETRY"
)
