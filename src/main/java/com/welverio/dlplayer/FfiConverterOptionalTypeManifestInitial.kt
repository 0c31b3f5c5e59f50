/*
 * Serializes a ManifestInitial that may be null. It writes a tag byte first, then the encoding
 * from FfiConverterTypeManifestInitial only if the value exists. The reported size is 1 for null,
 * or 1 plus the inner size otherwise.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeManifestInitial : FfiConverterRustBuffer<ManifestInitial?> {
    override fun allocationSize(value: ManifestInitial?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeManifestInitial.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): ManifestInitial? {
        // Every nonzero byte counts as present here, even though write only ever emits 0 or 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeManifestInitial.read(buf)
    }

    override fun write(
        value: ManifestInitial?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeManifestInitial.write(value, buf)
        }
    }
}
