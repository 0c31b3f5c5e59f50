/*
 * Points the decoder at a file on disk through an okio path and guesses the file's MIME type from
 * its extension.
 */
package imageloader

import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.request.Options
import app.io2.Path.Companion.toOkioPath
import java.io.File

/**
 * Fetches data from a [File].
 */
class FileFetcher(
    private val file: File
) : Fetcher {

    override suspend fun fetch(): FetchResult = SourceResult(
        source = ImageSource(file.toOkioPath()),
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension),
        dataSource = DataSource.DISK
    )

    class FileFactory : Fetcher.Factory<File> {
        override fun create(data: File, options: Options, imageLoader: ImageLoader): Fetcher {
            return FileFetcher(data)
        }
    }
}
