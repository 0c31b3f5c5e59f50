/*
 * Serves an in-memory Bitmap to the image pipeline by wrapping it in a drawable built with the
 * request context's resources, and reports it as unsampled memory data.
 */
package imageloader

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.request.Options

/**
 * Fetches data from a [Bitmap].
 */
class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult = DrawableResult(
        drawable = bitmap.toDrawable(options.context.resources),
        isSampled = false,
        dataSource = DataSource.MEMORY
    )

    class BitmapFactory : Fetcher.Factory<Bitmap> {
        // Accepts every Bitmap; this factory never returns null.
        override fun create(data: Bitmap, options: Options, imageLoader: ImageLoader): Fetcher {
            return BitmapFetcher(data, options)
        }
    }
}
