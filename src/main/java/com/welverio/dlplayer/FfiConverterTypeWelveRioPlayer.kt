/*
 * Passes WelveRioPlayer objects across the boundary as native pointers: lowering takes a cloned
 * pointer from the object, lifting wraps a pointer in a new object, and buffers hold the pointer
 * as an 8-byte long.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeWelveRioPlayer: FfiConverter<WelveRioPlayer, Pointer> {
    override fun lower(value: WelveRioPlayer): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): WelveRioPlayer {
        return WelveRioPlayer(value)
    }

    override fun read(buf: ByteBuffer): WelveRioPlayer {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: WelveRioPlayer) = 8UL

    override fun write(value: WelveRioPlayer, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
