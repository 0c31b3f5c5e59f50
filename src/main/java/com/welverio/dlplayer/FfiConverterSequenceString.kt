/*
 * Serializes a list of strings as a four-byte element count followed by each string encoded by
 * FfiConverterString. The total size is the sum of each string's own size plus four for the count.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterSequenceString : FfiConverterRustBuffer<List<kotlin.String>> {
    override fun allocationSize(value: List<kotlin.String>): ULong {
        val sizeForLength = 4UL
        val sizeForItems =
            value.map {
                FfiConverterString.allocationSize(it)
            }.sum()
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<kotlin.String> {
        val len = buf.getInt()
        // The strings are read strictly in the order they were written. If the count is wrong,
        // every later read from the buffer is shifted out of line.
        return List<kotlin.String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun write(
        value: List<kotlin.String>,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
