/*
 * A contract for suspending Bitmap scaling to a Coil Size, which may return null.
 */
package image

import android.graphics.Bitmap
import coil.size.Size

interface BitmapScaler {
    val cacheKey: String
    suspend fun scaleBitmap(input: Bitmap, size: Size): Bitmap?
}
