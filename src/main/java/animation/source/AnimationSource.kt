/*
 * Sealed set of animation origins: resource id, asset path, raw JSON, URL or bytes.
 */
package animation.source

sealed class AnimationSource {

    data class ResourceSource(
        val resId: Int,
    ) : AnimationSource()

    data class AssetSource(
        val assetPath: String,
    ) : AnimationSource() {
        override fun toString(): String = "Asset(assetPath=$assetPath)"
    }

    data class JsonSource(
        val jsonString: String,
    ) : AnimationSource() {
        override fun toString(): String = "Json(jsonString=$jsonString)"
    }

    data class UrlSource(
        val urlString: String,
    ) : AnimationSource() {
        override fun toString(): String = "Url(urlString=$urlString)"
    }

    /**
     * As a data class over a ByteArray, equals and hashCode compare the array by reference, not by
     * its contents.
     */
    data class BytesSource(
        val bytes: ByteArray,
    ) : AnimationSource()
}
