/*
 * Turns an AnimationSource into an ActualWebViewScreenModel inside a coroutine. Resource, asset
 * and URL sources go to a SourceFactory loader, and its callback is bridged into suspension:
 * onResult resumes with the model, and onError resumes by throwing. Callers of load therefore see
 * loading failures as exceptions. JSON strings and byte arrays are wrapped directly, without any
 * loader.
 */
package animation.source

import android.content.Context
import animation.loader.LoadCallback
import unnamed.SourceFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal object AnimationLoader {
    suspend fun load(
        context: Context,
        source: AnimationSource
    ): ActualWebViewScreenModel {
        // The when is exhaustive over the sealed AnimationSource, so adding a subclass requires a
        // new branch here; the JsonSource and BytesSource branches return without suspending.
        return when (source) {
            is AnimationSource.ResourceSource -> suspendCoroutine { continuation ->
                SourceFactory.from(context).createResourceSource(source.resId).load(object : LoadCallback {
                    override fun onResult(result: ActualWebViewScreenModel) {
                        // A continuation may be resumed only once; if the loader calls onResult or
                        // onError a second time, the resume throws IllegalStateException.
                        continuation.resume(result)
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                })
            }

            is AnimationSource.AssetSource -> suspendCoroutine { continuation ->
                SourceFactory.from(context).createAssetSource(source.assetPath).load(object : LoadCallback {
                    override fun onResult(result: ActualWebViewScreenModel) {
                        continuation.resume(result)
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                })
            }

            is AnimationSource.JsonSource -> ActualWebViewScreenModel.AmenityGroup(
                source.jsonString,
            )

            is AnimationSource.UrlSource -> suspendCoroutine { continuation ->
                SourceFactory.from(context).createUrlSource(source.urlString).load(object : LoadCallback {
                    override fun onResult(result: ActualWebViewScreenModel) {
                        continuation.resume(result)
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                })
            }

            is AnimationSource.BytesSource -> ActualWebViewScreenModel.Address2(source.bytes)
        }
    }
}
