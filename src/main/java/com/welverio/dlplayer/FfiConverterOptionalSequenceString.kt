/*
 * Encodes a possibly null list of strings as a presence byte, 0 for null and 1 otherwise, followed
 * by the list encoding from FfiConverterSequenceString. read consumes the bytes in the same order
 * that write produced them.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceString : FfiConverterRustBuffer<List<kotlin.String>?> {
    override fun allocationSize(value: List<kotlin.String>?): ULong {
        // A null list takes just the single tag byte, so this method never returns less than 1.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceString.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): List<kotlin.String>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceString.read(buf)
    }

    override fun write(
        value: List<kotlin.String>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(value, buf)
        }
    }
}
