/*
 * Hosts fullscreen overlays above screen content with a Voyager Navigator, and publishes one
 * holder, built from that navigator and a composition coroutine scope, through
 * LocalOverlayNavigator. Content and overlay receive the same holder, and holder.isVisible()
 * decides accessibility hiding, back handling and whether the overlay is drawn.
 */
package chi.mobile.feature.rewards.offer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.ui.semantics.invisibleToUser
import cafe.adriel.voyager.navigator.Navigator
import app.design.modifier.conditional
import app.design.modifier.semantics

/**
 * For displaying fullscreen overlays with back-press and nested navigation support
 */
val LocalOverlayNavigator: ProvidableCompositionLocal<RewardOfferScreenHolder> =
    staticCompositionLocalOf(::missingNavigator)

/**
 * Default for the local, so any read with no OverlayNavigator above it throws.
 */
private fun missingNavigator(): RewardOfferScreenHolder =
    throw IllegalStateException("OverlayNavigator not initialized")

@Composable
fun OverlayNavigator(
    overlay: @Composable (holder: RewardOfferScreenHolder) -> Unit = OverlayNavigatorSingletons.overlayContent,
    content: @Composable (holder: RewardOfferScreenHolder) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Because onBackPressed is null, this Navigator adds no back handling of its own, and back
    // presses reach only the BackHandler below.
    Navigator(
        screen = EmptyOverlayScreen,
        onBackPressed = null,
    ) { navigator ->
        val holder = remember(navigator, scope) {
            // Keyed on navigator and scope, so the holder survives recompositions and is rebuilt
            // only if either changes.
            RewardOfferScreenHolder(navigator, scope)
        }

        CompositionLocalProvider(
            LocalOverlayNavigator provides holder,
        ) {

            Box(Modifier.fillMaxSize()) {

                // While the overlay shows, the content stays composed underneath but is hidden
                // from accessibility services.
                Box(
                    Modifier.conditional(holder.isVisible()) {
                        semantics { invisibleToUser() }
                    }
                ) {
                    content(holder)
                }

                if (holder.isVisible()) {
                    // Back press is offered to the holder first; the overlay closes only if it was not handled
                    BackHandler { if (!holder.pop()) holder.dismiss() }

                    // This opaque surface is declared later in the Box, so it draws over the
                    // content.
                    Surface(color = Color.White) {
                        overlay(holder)
                    }
                }
            }
        }
    }
}
