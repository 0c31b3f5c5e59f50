package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.banner.model.ImageSource
import coil3.compose.AsyncImage
import coil3.compose.SubcomposeAsyncImage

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
    SubcomposeAsyncImage(
        model = if (model is ImageSource.Remote) model.url else model,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = if (loading != null) { { loading() } } else null,
        error = if (error != null) { { error() } } else null,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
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
