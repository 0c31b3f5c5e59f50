/*
 * Each helper throws the matching standard exception with the given message, so a caller can raise
 * the failure in one call.
 */
package collections

import java.util.NoSuchElementException

fun failIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun failIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun failIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}

fun failNoSuchElement(message: String) {
    throw NoSuchElementException(message)
}
