/*
 * Classifies animation inputs by file extension, URL prefix or leading ZIP_SIGNATURE bytes, and
 * finds a b0_2 by unwrapping a Context.
 */
package animation.source

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.b0_2
import app.io2.BufferedSource

internal fun String.hasAnimationExtension(): Boolean {
    return endsWith(".json") || endsWith(".lot")
}

internal fun String.isHttpUrl(): Boolean {
    return startsWith("http") || startsWith("https")
}

internal fun BufferedSource.isZipSource(): Boolean =
    startsWithMagic(this, ZIP_SIGNATURE)

/**
 * The size check runs first, so arrays shorter than ZIP_SIGNATURE return false without indexing
 * out of range.
 */
internal fun ByteArray.isZipBytes(): Boolean = try {
    size >= ZIP_SIGNATURE.size &&
            ZIP_SIGNATURE.indices.all { this[it] == ZIP_SIGNATURE[it] }
} catch (_: Exception) {
    false
}

/**
 * Reads through a peek, so the caller's source keeps its position; a source shorter than magic
 * throws on readByte and yields false.
 */
internal fun startsWithMagic(inputSource: BufferedSource, magic: ByteArray): Boolean = try {
    val peeked = inputSource.peek()
    // The peeked source is closed on every path
    try {
        magic.all { peeked.readByte() == it }
    } finally {
        peeked.close()
    }
} catch (_: NoSuchMethodError) {
    false
} catch (_: Exception) {
    false
}

private val ZIP_SIGNATURE = byteArrayOf(0x50.toByte(), 0x4B, 0x03, 0x04)

internal fun Context.findLifecycleOwner(): b0_2? {
    var ctx = this
    var depth = 20
    // Unwraps at most 20 wrapper layers
    while (depth-- > 0 && ctx !is b0_2) {
        // Returns null at the first non-ContextWrapper that is not a b0_2.
        ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
    }
    return ctx as? b0_2
}
