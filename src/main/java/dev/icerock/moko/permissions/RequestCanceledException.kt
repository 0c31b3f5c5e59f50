/*
 * Extends Exception directly, so catching DeniedException will not catch a cancellation.
 */
package dev.icerock.moko.permissions

public class RequestCanceledException(
    private val permission: Permission,
    message: String? = null
) : Exception(message) {
}
