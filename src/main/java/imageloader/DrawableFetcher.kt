/*
 * Returns a drawable to the pipeline from memory. Vector drawables are rasterized to a bitmap
 * sized by the request options, and all other drawables pass through untouched.
 */
package imageloader

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.request.Options
import coil.util.DrawableUtils
import coil.util.isVector

/**
 * Fetches data from a [Drawable].
 *
 * #Note# if [Drawable] is a vector we convert to a Bitmap
 */
class DrawableFetcher(
    private val drawable: Drawable,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val isVectorDrawable = drawable.isVector
        val outputDrawable = if (isVectorDrawable) {
            // The request's config, size, scale and inexact-size flag decide the pixel format and
            // dimensions of the rasterized bitmap.
            DrawableUtils.convertToBitmap(
                drawable,
                options.config,
                options.size,
                options.scale,
                options.allowInexactSize
            ).toDrawable(options.context.resources)
        } else {
            drawable
        }
        return DrawableResult(
            drawable = outputDrawable,
            isSampled = isVectorDrawable,
            dataSource = DataSource.MEMORY
        )
    }

    class DrawableFactory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: Options, imageLoader: ImageLoader): Fetcher? {
            return DrawableFetcher(data, options)
        }
    }
}
