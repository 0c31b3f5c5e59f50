/*
 * Shows a Rokt placement in Compose when the view model reports eligibility. RoktWidget holds a
 * visibility flag and wraps the content in AnimatedVisibility. The content draws a ribbon header
 * above an AndroidView whose factory creates a Rokt Widget and starts Rokt.execute. The SDK
 * callback then writes the same flag through setRoktVisible: onLoad sets it true and onUnload sets
 * it false, which animates the whole block out.
 */
package app.raltetia.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import chi.feature.rokt.ui.RoktViewModel
import com.drabenix.androidcommon.util.Logger2
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import org.koin.androidx.compose.koinViewModel
import ribbon.Ribbon
import java.lang.ref.WeakReference

@Composable
fun RoktWidget(
        modifier: Modifier = Modifier,
        viewModel: RoktViewModel = koinViewModel(),
        placement: String = ""
) {
    // Eligibility is checked on each recomposition, and nothing is emitted when it is false.
    if (viewModel.isRoktEligible()) {
        // remember keeps the flag across recompositions, so writes from the callback persist. The
        // flag starts true because AnimatedVisibility only composes its content while visible. If
        // it started false, the factory would never run and onLoad could never show it.
        val shouldShow = remember { mutableStateOf(true) }
        AnimatedVisibility(visible = shouldShow.value) {
            AnimatedRoktContent(
                modifier = modifier,
                viewModel = viewModel,
                placement = placement,
                visibleState = shouldShow
            )
        }
    }
}

// Used by the Rokt callback to show or hide the placement as it loads and unloads.
fun setRoktVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * block.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedRoktContent(
        modifier: Modifier,
        viewModel: RoktViewModel,
        placement: String,
        visibleState: MutableState<Boolean>
) {
    Column(modifier = modifier) {
        Ribbon(content = RoktComposables.roktLambda)
        // The factory runs when the AndroidView is first created, so Rokt.execute starts once per
        // view instance, not on every recomposition.
        AndroidView(
                factory = { context ->
                    createWidget(viewModel = viewModel, placement = placement, visibleState = visibleState, context = context)
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
        )
    }
}

private fun createWidget(viewModel: RoktViewModel, placement: String, visibleState: MutableState<Boolean>, context: Context): Widget {
    Logger2.debug("RoktWidget", "Loading Rokt Placement")
    val widget = Widget(context)
    // The placement string is passed to buildPlacementParams as its city argument.
    Rokt.execute(viewModel.experienceName, viewModel.buildPlacementParams(city = placement), object : Rokt.RoktCallback {
        override fun onLoad() { Logger2.debug("RoktWidget", "onLoad"); setRoktVisible(visibleState, true) }
        override fun onUnload(reason: Rokt.UnloadReasons) { Logger2.debug("RoktWidget", "onUnload: " + reason); setRoktVisible(visibleState, false) }
        override fun onShouldShowLoadingIndicator() {}
        override fun onShouldHideLoadingIndicator() {}
    }, hashMapOf("RoktEmbedded1" to WeakReference(widget)))
    return widget
}
