// Stand-in for the WelveRio animation player's composable (com.lottiefiles.welverio.core.compose.ui; the player and its
// native renderer are not served by any registry here). It takes the place the animation would fill and draws nothing.
package com.lottiefiles.welverio.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lottiefiles.welverio.core.util.WelveRioSource

@Composable
fun WelveRioAnimation(
    source: WelveRioSource,
    modifier: Modifier = Modifier,
    autoplay: Boolean = false,
    loop: Boolean = false,
) {
    Box(modifier = modifier)
}
