/*
 * Holds the result of a drawable fetch and compares results by their drawable, sampling flag and
 * data source.
 */
package imageloader

import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource
) : FetchResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
                drawable == other.drawable &&
                isSampled == other.isSampled &&
                dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the multiply-by-31 scheme, so
        // equal results always produce equal hashes.
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
