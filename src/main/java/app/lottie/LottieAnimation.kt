package app.lottie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lottiefiles.welverio.core.compose.ui.WelveRioAnimation
import com.lottiefiles.welverio.core.util.WelveRioSource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.compose.readTextAsState

/**
 * A composable function that displays a Lottie animation from a JSON file resource.
 *
 * This composable function renders a Lottie animation within a [WelveRioAnimation] composable.
 * The text of the given resource is read as state and used as the JSON source of the animation.
 * If the JSON string is not available (null), nothing is displayed.
 *
 */
@Composable
fun LottieAnimation(resource: FileResource, modifier: Modifier = Modifier) {
    // read the value to monitor changes
    resource.readTextAsState().value?.let { jsonString ->
        WelveRioAnimation(
            source = WelveRioSource.Json(jsonString),
            autoplay = true,
            loop = true,
            modifier = modifier,
        )
    }
}
