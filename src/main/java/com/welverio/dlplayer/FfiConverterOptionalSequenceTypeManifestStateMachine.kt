/*
 * Carries an optional list of ManifestStateMachine values through a shared buffer. A leading byte
 * marks absence with 0 and presence with 1. When present, the list bytes come from
 * FfiConverterSequenceTypeManifestStateMachine, and allocationSize adds that converter's size to
 * the one tag byte.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeManifestStateMachine : FfiConverterRustBuffer<List<ManifestStateMachine>?> {
    override fun allocationSize(value: List<ManifestStateMachine>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeManifestStateMachine.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): List<ManifestStateMachine>? {
        // The tag is consumed even when it is zero, so the buffer is left just after a null value.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeManifestStateMachine.read(buf)
    }

    override fun write(
        value: List<ManifestStateMachine>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeManifestStateMachine.write(value, buf)
        }
    }
}
