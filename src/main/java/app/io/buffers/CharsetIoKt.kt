package app.io.buffers

import java.nio.charset.Charset
import ki0.a
import ki0.c
import ki0.e
import nl0.b
import nl0.c
import nl0.d
import nl0.s_2
import nl0.u_2

/** Decode [charset] bytes from source into a string. */
fun u_2.readString(charset: Charset = Charsets.UTF_8, max: Int = Int.MAX_VALUE): String =
    if (charset == Charsets.UTF_8) {
        // Without a limit, the whole source goes to b.
        if (max == Int.MAX_VALUE) {
            b()
        } else {
            // The limit is applied to the buffered byte count: 100 bytes buffered with max 40
            // passes 40.
            c(n().g().coerceAtMost(max.toLong()))
        }
    } else {
        // Other charsets use a fresh decoder on each call.
        charset.newDecoder().a(this, max)
    }

/** Encode to an array of bytes using [charset]. */
fun String.encodeToBytes(charset: Charset = Charsets.UTF_8): ByteArray =
    if (charset == Charsets.UTF_8) encodeToByteArray(throwOnInvalidSequence = true)
    else charset.newEncoder().c(this, 0, length)

/** Encode [charset] bytes and write to this sink. */
fun s_2.writeString(
    text: CharSequence,
    fromIndex: Int = 0,
    toIndex: Int = text.length,
    charset: Charset = Charsets.UTF_8
): Unit =
    if (charset === Charsets.UTF_8) {
        d(text.toString(), fromIndex, toIndex)
    } else {
        charset.newEncoder().e(this, text, fromIndex, toIndex)
    }
