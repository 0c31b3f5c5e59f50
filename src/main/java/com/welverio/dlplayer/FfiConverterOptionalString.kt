/*
 * Encodes a nullable string as one presence byte. When the string exists, the bytes from
 * FfiConverterString follow that byte. This lets a missing string be told apart from any real
 * string, because absence has its own tag.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterOptionalString : FfiConverterRustBuffer<kotlin.String?> {
    override fun allocationSize(value: kotlin.String?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterString.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): kotlin.String? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun write(
        value: kotlin.String?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            // Null writes only the 0 tag, which matches the 1 byte that allocationSize reports for
            // null.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
