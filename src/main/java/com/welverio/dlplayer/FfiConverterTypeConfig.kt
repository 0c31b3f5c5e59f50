/*
 * Converts a Config to and from a byte buffer by handing each of its twelve fields to that field's
 * own converter in a fixed order: two booleans, mode, speed, a third boolean, the float segment
 * list, background color, layout, then four strings. Read, allocationSize and write all follow
 * that same order, so a field change must be made identically in all three or later fields will be
 * decoded from the wrong bytes.
 */
package com.welverio.dlplayer

import java.nio.ByteBuffer

public object FfiConverterTypeConfig: FfiConverterRustBuffer<Config> {
    override fun read(buf: ByteBuffer): Config {
        // Arguments are passed by position, so each read value lands in the constructor parameter
        // at the same place in this list.
        return Config(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeMode.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceFloat.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterTypeLayout.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's estimate; for the four strings it is an upper bound of
     * 4 plus 3 bytes per UTF-16 unit, not the exact size.
     */
    override fun allocationSize(value: Config): ULong = (
            FfiConverterBoolean.allocationSize(value.autoplay) +
            FfiConverterBoolean.allocationSize(value.loopAnimation) +
            FfiConverterTypeMode.allocationSize(value.mode) +
            FfiConverterFloat.allocationSize(value.speed) +
            FfiConverterBoolean.allocationSize(value.useFrameInterpolation) +
            FfiConverterSequenceFloat.allocationSize(value.segment) +
            FfiConverterUInt.allocationSize(value.backgroundColor) +
            FfiConverterTypeLayout.allocationSize(value.layout) +
            FfiConverterString.allocationSize(value.marker) +
            FfiConverterString.allocationSize(value.themeId) +
            FfiConverterString.allocationSize(value.stateMachineId) +
            FfiConverterString.allocationSize(value.animationId)
    )

    override fun write(value: Config, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.autoplay, buf)
        FfiConverterBoolean.write(value.loopAnimation, buf)
        FfiConverterTypeMode.write(value.mode, buf)
        FfiConverterFloat.write(value.speed, buf)
        FfiConverterBoolean.write(value.useFrameInterpolation, buf)
        FfiConverterSequenceFloat.write(value.segment, buf)
        FfiConverterUInt.write(value.backgroundColor, buf)
        FfiConverterTypeLayout.write(value.layout, buf)
        FfiConverterString.write(value.marker, buf)
        FfiConverterString.write(value.themeId, buf)
        FfiConverterString.write(value.stateMachineId, buf)
        FfiConverterString.write(value.animationId, buf)
    }
}
