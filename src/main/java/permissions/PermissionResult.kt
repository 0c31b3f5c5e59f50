/*
 * File-private outcomes of a permission request: granted, denied, denied always or cancelled.
 */
package permissions

private enum class PermissionResult {
    GRANTED,
    DENIED,
    DENIED_ALWAYS,
    CANCELLED
}
