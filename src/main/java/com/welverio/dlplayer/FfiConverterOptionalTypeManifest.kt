/*
 * Passes an optional Manifest through the buffer. A 0 byte stands for null. A 1 byte is followed
 * by the Manifest fields encoded by FfiConverterTypeManifest. The size, read and write methods
 * each branch on this same tag.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeManifest : FfiConverterRustBuffer<Manifest?> {
    override fun allocationSize(value: Manifest?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeManifest.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): Manifest? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeManifest.read(buf)
    }

    override fun write(
        value: Manifest?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // The Manifest bytes must come right after the tag, because read takes the byte after
            // the tag as the start of the Manifest.
            FfiConverterTypeManifest.write(value, buf)
        }
    }
}
