package app.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.banner.model.ImageSource
import resources.painterResource

/**
 * Draws an [ImageSource]: a bundled image at once, a remote one through the image loader. The
 * [placeholder] shows while a remote image loads and for [ImageSource.None], [error] (by default
 * the placeholder) when it fails; with none those cases draw nothing. The description defaults to
 * the image's own.
 */
@Composable
fun ChoiceImage(
    image: ImageSource,
    contentDescription: String? = image.description,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    placeholder: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = placeholder,
) {
    when (image) {
        is ImageSource.Resource -> Image(
            painter = painterResource(image.resource),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )

        is ImageSource.Remote -> ChoiceAsyncImage(
            model = image.url,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            loading = placeholder,
            error = error,
            colorFilter = colorFilter,
        )

        ImageSource.None -> Box(modifier = modifier, contentAlignment = alignment) {
            placeholder?.invoke()
        }
    }
}
