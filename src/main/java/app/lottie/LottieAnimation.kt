package app.lottie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lottiefiles.welverio.core.compose.ui.WelveRioAnimation

/**
 * A composable function that displays a Lottie animation from a JSON file resource.
 *
 * This composable function renders a Lottie animation within a [WelveRioAnimation] composable.
 * The text of the given resource is read as state and used as the JSON source of the animation.
 * If the JSON string is not available (null), nothing is displayed.
 *
 */
@Composable
fun LottieAnimation(resource: ze0.a_2, modifier: Modifier = Modifier) {
    // read the value to monitor changes
    af0.a_2.a(resource).value?.let { jsonString ->
        WelveRioAnimation(
            source = db0.c_2.c_3(jsonString),
            autoplay = true,
            loop = true,
        )
    }
}
