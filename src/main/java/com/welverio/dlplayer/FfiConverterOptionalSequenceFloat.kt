/*
 * Wraps a list of floats so it can also be absent: one tag byte comes first, and the list encoding
 * from FfiConverterSequenceFloat follows only when the tag is 1. The allocationSize, write and
 * read methods must all keep this same layout.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceFloat : FfiConverterRustBuffer<List<kotlin.Float>?> {
    override fun allocationSize(value: List<kotlin.Float>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceFloat.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): List<kotlin.Float>? {
        // Reading the tag moves the buffer past it. Only a zero tag gives null; any other byte
        // value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceFloat.read(buf)
    }

    override fun write(
        value: List<kotlin.Float>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceFloat.write(value, buf)
        }
    }
}
