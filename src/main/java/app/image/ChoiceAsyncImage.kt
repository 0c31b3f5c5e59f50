package app.image

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.banner.model.ImageSource
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

/**
 * A remote image loaded through the image loader from [model] (a URL, or an [ImageSource.Remote]
 * whose URL is taken). [loading] shows while it loads and [error] when it fails or the model is
 * null; either may be left out to draw nothing then.
 */
@Composable
fun ChoiceAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    loading: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null,
    colorFilter: ColorFilter? = null,
) {
    // No subcomposition, so that a row sized by its children's intrinsic heights can hold it.
    var state by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
    Box(modifier, contentAlignment = alignment, propagateMinConstraints = true) {
        AsyncImage(
            model = if (model is ImageSource.Remote) model.url else model,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter,
            onState = { state = it },
        )
        when (state) {
            is AsyncImagePainter.State.Loading -> loading?.invoke()
            is AsyncImagePainter.State.Error -> error?.invoke()
            else -> Unit
        }
    }
}

/**
 * The same image with painters in place of the slots: [placeholder] while it loads, [error] when
 * it fails, [fallback] when the model is null.
 */
@Composable
fun ChoiceAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter?,
    error: Painter? = null,
    fallback: Painter? = error,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = if (model is ImageSource.Remote) model.url else model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        alignment = alignment,
        contentScale = contentScale,
    )
}
