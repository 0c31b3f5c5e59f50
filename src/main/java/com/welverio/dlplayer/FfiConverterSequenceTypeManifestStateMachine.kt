/*
 * Lays out a list of ManifestStateMachine values in a byte buffer as an element count, then each
 * element encoded in turn by FfiConverterTypeManifestStateMachine.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeManifestStateMachine: FfiConverterRustBuffer<List<ManifestStateMachine>> {
    override fun read(buf: ByteBuffer): List<ManifestStateMachine> {
        // The count read here decides how many elements are read next, so it must match what write
        // stored with putInt.
        val len = buf.getInt()
        return List<ManifestStateMachine>(len) {
            FfiConverterTypeManifestStateMachine.read(buf)
        }
    }

    override fun allocationSize(value: List<ManifestStateMachine>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeManifestStateMachine.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ManifestStateMachine>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeManifestStateMachine.write(it, buf)
        }
    }
}
