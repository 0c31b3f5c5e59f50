/*
 * Pairs window bounds with a density. The bounds are kept wrapped in a_2 and are read back through
 * its a() on each access. Equality, hashing and toString use the wrapped value and the density.
 */
package window

import android.graphics.Rect
import u5.a_2

class WindowMetrics(private val _bounds: a_2, val density: Float) {
    constructor(bounds: Rect, density: Float) : this(a_2(bounds), density)

    val bounds: Rect
        get() = _bounds.a()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$_bounds, density=$density)"
}
