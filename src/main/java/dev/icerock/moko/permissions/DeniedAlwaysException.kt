/*
 * DeniedException subtype that passes the permission and the optional message through unchanged.
 */
package dev.icerock.moko.permissions

public class DeniedAlwaysException(
    permission: Permission,
    message: String? = null
) : DeniedException(permission, message) {
}
