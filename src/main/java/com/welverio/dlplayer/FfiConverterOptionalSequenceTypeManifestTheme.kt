/*
 * Encodes an optional list of ManifestTheme as a tag byte followed by the element list.
 * FfiConverterSequenceTypeManifestTheme handles the list itself. Writers should size the buffer
 * with allocationSize before calling write, since write places the tag and the list bytes back to
 * back.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeManifestTheme : FfiConverterRustBuffer<List<ManifestTheme>?> {
    override fun allocationSize(value: List<ManifestTheme>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeManifestTheme.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): List<ManifestTheme>? {
        // A zero tag means null and nothing more is read. Any nonzero tag makes the sequence
        // converter read from the next byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeManifestTheme.read(buf)
    }

    override fun write(
        value: List<ManifestTheme>?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeManifestTheme.write(value, buf)
        }
    }
}
