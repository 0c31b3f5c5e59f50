/*
 * Encodes a list of floats as a four-byte count from putInt, followed by each element written in
 * order through FfiConverterFloat. read trusts that count to know how many elements to take from
 * the buffer.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterSequenceFloat : FfiConverterRustBuffer<List<kotlin.Float>> {
    override fun allocationSize(value: List<kotlin.Float>): ULong {
        // This covers the putInt count, so an empty list needs exactly 4 bytes and writes nothing
        // after the count.
        val sizeForLength = 4UL
        val sizeForItems =
            value.map {
                FfiConverterFloat.allocationSize(it)
            }.sum()
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<kotlin.Float> {
        val len = buf.getInt()
        // Elements are read one after another from the shared buffer position. A negative count
        // makes the List constructor throw.
        return List<kotlin.Float>(len) {
            FfiConverterFloat.read(buf)
        }
    }

    override fun write(
        value: List<kotlin.Float>,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterFloat.write(it, buf)
        }
    }
}
