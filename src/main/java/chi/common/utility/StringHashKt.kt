package chi.common.utility

import java.security.MessageDigest

/**
 * A null receiver and an empty string both give false.
 */
val String?.isNotEmpty
    get() = this?.ifEmpty { null} != null

/**
 * The call form of [isNotEmpty], for callers that pass the string: false for null and for "".
 */
@JvmName("isNotEmptyValue")
fun isNotEmpty(value: String?): Boolean = value.isNotEmpty

/**
 * Always 64 hex characters, two per digest byte.
 */
fun String.sha256() = digest(this, "SHA-256")

// Hashes the UTF-8 bytes of the input and returns them as lowercase hex.
private fun digest(input: String, algorithm: String): String {
    return MessageDigest.getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}
