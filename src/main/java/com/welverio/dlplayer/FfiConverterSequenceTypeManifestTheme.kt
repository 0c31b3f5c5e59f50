/*
 * Converts a list of ManifestTheme values to and from buffer bytes: a 4-byte count, then the
 * elements in list order, each handled by FfiConverterTypeManifestTheme.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeManifestTheme: FfiConverterRustBuffer<List<ManifestTheme>> {
    override fun read(buf: ByteBuffer): List<ManifestTheme> {
        val len = buf.getInt()
        return List<ManifestTheme>(len) {
            FfiConverterTypeManifestTheme.read(buf)
        }
    }

    override fun allocationSize(value: List<ManifestTheme>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeManifestTheme.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ManifestTheme>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Elements are written in list order, which read relies on to rebuild the same order.
        value.forEach {
            FfiConverterTypeManifestTheme.write(it, buf)
        }
    }
}
