/*
 * Creates asset, resource and URL sources that all share the Context given at construction.
 */
package unnamed

import android.content.Context
import source.AssetSource
import source.ResourceSource
import source.UrlSource

class SourceFactory(private val context: Context) {
    fun createAssetSource(assetPath: String): AssetSource {
        return AssetSource(context, assetPath)
    }

    fun createResourceSource(resourceId: Int): ResourceSource {
        return ResourceSource(context, resourceId)
    }

    fun createUrlSource(url: String): UrlSource {
        return UrlSource(context, url)
    }

    companion object {
        /**
         * Equivalent to the constructor; each call returns a new SourceFactory.
         */
        fun create(context: Context): SourceFactory {
            return SourceFactory(context)
        }
    }
}
