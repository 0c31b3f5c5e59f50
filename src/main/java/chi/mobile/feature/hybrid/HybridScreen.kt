/*
 * Renders a hybrid content page from the state of a Koin-provided HybridScreenModel created for
 * hybridKey. In Init nothing is drawn. In Content the page is a scaffold with an optional cropped
 * header image, an optional HTML body in a web view, and up to three buttons. Every button goes
 * through the shared action handler: the first two track their URL with analytics and then
 * dispatch it inside a coroutine, and the third opens a web view route directly. A separate effect
 * collects one-shot events from the model to show or hide a loading dialog whose flag lives only
 * in this composition.
 */
package chi.mobile.feature.hybrid

import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ChoiceBackNavigationIcon
import environment.LocalEnvironment
import app.image.ChoiceImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.banner.model.ImageSource
import actions.Action
import org.koin.core.parameter.parametersOf
import resolver.resolve
import app.model.NavRoute
import scaffold.BasicScaffold
import app.ui.text2.displayTextSource
import ia.ChoiceTheme
import webview.ChoiceWebView

/**
 * Hybrid screen driven by [HybridScreenModel].
 * Navigation relies exclusively on the shared action handler.
 */
class HybridScreen(private val hybridKey: String) : Screen {

    /**
     * AnalyticsScope hands in an analytics object that may be null, which is why the tracking
     * calls below use safe calls and are skipped when it is absent.
     */
    @Composable
    override fun Content() = AnalyticsScope { analytics ->
        val scope = rememberCoroutineScope()
        // requireNotNull throws if no environment is provided above this screen; it is needed only
        // to build the header image URL.
        val environment = requireNotNull(LocalEnvironment.current)
        // This also throws when no handler is provided, and all back, button and terms navigation
        // depends on it.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        // hybridKey is passed as a Koin parameter, so the model is built for this key and kept by
        // the screen across recompositions.
        val screenModel = koinScreenModel<HybridScreenModel>(parameters = { parametersOf(hybridKey) })
        val state by screenModel.state.collectAsState()
        // Copying the delegated state into a local lets the branches smart-cast it; a Content
        // whose hybridContent is null draws nothing, just like Init.
        when (val currentState = state) {
            is HybridState.Init -> Unit
            is HybridState.Content -> currentState.hybridContent?.let { content ->
                BasicScaffold(
                    title = { content.title },
                    navigationIcon = {
                        ChoiceBackNavigationIcon(onClick = { actionHandler.handleAction(Action.BackAction) })
                    },
                ) {
                    Surface(color = ChoiceTheme.colors.background.primary) {
                        Column {
                            // weight(1f) gives the scrolling part only the height the buttons
                            // below leave free, so the buttons stay pinned under it instead of
                            // scrolling away.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // The image block is skipped entirely when imageUrl is null;
                                // otherwise the value is passed through environment.buildUrl
                                // before loading.
                                content.imageUrl?.let {
                                    // The box sets the image size from the width, for example
                                    // 360dp wide gives 360 / (4/3) = 270dp tall.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(ratio = 4 / 3f),
                                    ) {
                                        // Crop fills the whole box and trims the overflow. The
                                        // empty placeholder and error slots leave the box blank
                                        // while loading or after a failure.
                                        ChoiceImage(
                                            image = ImageSource.remote(
                                                environment.buildUrl(it),
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Crop,
                                            placeholder = {},
                                            error = {},
                                        )
                                    }
                                }
                                // The HTML body is rendered only when bodyHtml is present.
                                content.bodyHtml?.let {
                                    ChoiceWebView(html = it, modifier = Modifier.fillMaxSize())
                                }
                            }

                            // The button area appears only when isRenderable() returns true, and
                            // inside it each button also needs both its text and its URL to be
                            // non-null.
                            if (content.isRenderable()) {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                ) {
                                    // Reading the nullable properties into locals lets the null
                                    // check smart-cast them for use inside the click lambda.
                                    val primaryText = content.actionText1
                                    val primaryUrl = content.actionUrl1
                                    if (primaryText != null && primaryUrl != null) {
                                        ChoicePrimaryBookingButton(
                                            onClick = {
                                                scope.launch {
                                                    // Both calls run in one coroutine, so tracking
                                                    // always happens before the action handler receives
                                                    // the URL.
                                                    analytics?.track(primaryUrl)
                                                    actionHandler(primaryUrl)
                                                }
                                            },
                                        ) { displayTextSource(text = primaryText) }
                                    }
                                    // The second button uses the actionText2 and actionUrl2 pair
                                    // and follows the same track-then-dispatch path as the first.
                                    val terms = content.actionText2
                                    val secondaryUrl = content.actionUrl2
                                    if (terms != null && secondaryUrl != null) {
                                        ChoiceOutlinedButton(
                                            onClick = {
                                                scope.launch {
                                                    analytics?.track(secondaryUrl)
                                                    actionHandler(secondaryUrl)
                                                }
                                            },
                                        ) { displayTextSource(text = terms) }
                                    }
                                    // The third pair opens a WebView2 route synchronously, with no
                                    // analytics call and no coroutine.
                                    val action1 = content.termsText
                                    val termsUrl = content.termsUrl
                                    if (action1 != null && termsUrl != null) {
                                        // The title is resolved during composition, so the route
                                        // gets the value current at the last recomposition, not at
                                        // click time.
                                        val pageTitle = content.title.resolve()
                                        ChoiceTextButton(
                                            onClick = {
                                                actionHandler.handleOpenAppScreen(NavRoute.WebView2(termsUrl, pageTitle))
                                            },
                                        ) { displayTextSource(text = action1) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Show loading dialog based on events
        var showLoading by remember { mutableStateOf(value = false) }
        // The flag starts false on each entry into composition, so the dialog is hidden until a
        // ShowLoading event arrives.
        if (showLoading) {
            // The empty dismiss callback ignores back presses and outside taps, so only a
            // HideLoading event hides this dialog. With usePlatformDefaultWidth off, the dialog
            // wraps the indicator instead of taking the platform's default width.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                CircularProgressIndicator()
            }
        }

        // Collect events from ScreenModel
        LaunchedEffect(screenModel) {
            // The effect is keyed on the model, so collection restarts only if the model instance
            // changes and stops when Content leaves composition. Each event only sets a flag, so
            // the newest event decides whether the dialog shows.
            screenModel.events.collectLatest { event ->
                when (event) {
                    is HybridEvent.ShowLoading -> showLoading = true
                    is HybridEvent.HideLoading -> showLoading = false
                }
            }
        }
    }
}
