/*
 * Open exception for a permission denial that keeps the permission private.
 */
package dev.icerock.moko.permissions

public open class DeniedException(
    private val permission: Permission,
    message: String? = null
) : Exception(message) {
}
