/*
 * Loads images into an ImageView through Coil's shared singleton loader. Each call builds an
 * ImageRequest that targets the view and enqueues it, so the call returns before anything is
 * drawn. loadImage takes drawables and forwards Coil's error and success events to the caller's
 * callback. The two Int-based methods take resource IDs, where zero means "none", and report no
 * completion. All three take the loader and builder from imageView.context, not from any passed
 * Context.
 */
package app.checkout2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

class CoilImageLoader : ImageLoader {
    override fun loadImage(
        url: String?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?,
        imageView: ImageView,
        listener: ImageLoader.ImageLoadCallback
    ) {
        // The Context parameter of the two other methods is unused in the same way; only the
        // view's context reaches Coil.
        val loader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .placeholder(placeholderDrawable)
            .error(errorDrawable)
            .listener(object : ImageRequest.Listener {
                // onStart and onCancel only defer to Coil's defaults, so a cancelled request calls
                // neither listener.onError nor listener.onSuccess.
                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                }

                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    listener.onError()
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    listener.onSuccess()
                }
            })
            .build()
        // The placeholder shows until Coil finishes; the callback fires later, not during this
        // call.
        loader.enqueue(request)
    }

    override fun loadResourceImage(
        context: Context,
        image: Int,
        placeholderImage: Int,
        errorImage: Int,
        imageView: ImageView
    ) {

        // The resource ID is passed boxed as the request data.
        val model: Any? = image

        val loader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(model)
            .target(imageView)
            .apply {
                // A zero ID skips the setter, so with errorImage = 0 a failed load sets no error
                // image.
                if (placeholderImage != 0) {
                    placeholder(placeholderImage)
                }
                if (errorImage != 0) {
                    error(errorImage)
                }
            }
        // build() runs after apply, because apply returns the builder itself rather than a
        // request.
        loader.enqueue(request.build())
    }

    override fun loadUrlImage(
        context: Context,
        url: String?,
        placeholderImage: Int,
        errorImage: Int,
        imageView: ImageView
    ) {
        val loader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                if (placeholderImage != 0) {
                    placeholder(placeholderImage)
                }
                if (errorImage != 0) {
                    error(errorImage)
                }
            }
        loader.enqueue(request.build())
    }
}
