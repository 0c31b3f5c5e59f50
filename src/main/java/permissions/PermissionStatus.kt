/*
 * States a permission can be in, from not yet determined through granted to denied always.
 */
package permissions

internal enum class PermissionStatus {
    NotDetermined,
    NotGranted,
    Granted,
    Denied,
    DeniedAlways,
}
