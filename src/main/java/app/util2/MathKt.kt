package app.util2

fun cbrt(x: Float): Float {
    // Initial estimate taken from the float's bit pattern, then refined by two Newton-Raphson steps
    val b: Int = java.lang.Float.floatToRawIntBits(x)
    val y: Float = java.lang.Float.intBitsToFloat(709952852 + ((b.toLong() and 0x1FFFFFFFFL) / 3L).toInt())
    var f: Float
    f = y - (y - x / (y * y)) * 0.33333334f
    return f - (f - x / (f * f)) * 0.33333334f
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1.0f - fraction) * start + fraction * stop
}

fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}
