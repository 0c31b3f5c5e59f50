/*
 * Opens an asset named by a Uri as a buffered stream and passes it to the decoder, together with
 * its asset path and a MIME type guessed from that path. The factory declines any Uri that is not
 * an asset Uri.
 */
package imageloader

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.AssetMetadata
import coil.decode.ImageSource
import coil.decode.DataSource
import coil.request.Options
import coil.util.getMimeTypeFromUrl
import coil.util.isAssetUri
import okio.buffer
import okio.source

/**
 * Fetches data from asset [Uri]s, opened through the assets of the [Options] context.
 */
class UriFetcher(
    private val uri: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // Drops the leading segment, so the segments [android_asset, img, logo.png] become
        // img/logo.png.
        val path = uri.pathSegments.drop(1).joinToString("/")
        // The AssetManager throws if no asset exists at this path.
        val source = options.context.assets.open(path).source().buffer()
        val mimeTypeMap = MimeTypeMap.getSingleton()
        return SourceResult(
            source = ImageSource(source, options.context, AssetMetadata(path)),
            mimeType = mimeTypeMap.getMimeTypeFromUrl(path),
            dataSource = DataSource.DISK
        )
    }

    class UriFactory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (!data.isAssetUri()) return null
            return UriFetcher(data, options)
        }
    }
}
