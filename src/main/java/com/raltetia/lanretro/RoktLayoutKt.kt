/*
 * Renders a server-described layout in Compose from a raw response string. The public entry point
 * fixes the Main and IO dispatchers and hands off to an internal overload. That overload keys its
 * saved offer state by the response's hash and builds a ComponentViewModel in a store scoped to
 * that key. DIComponentInjector provides the model's component to descendants and obtains a
 * LayoutViewModel from it. The private overload turns that model's state and effects into UI and
 * reports readiness back. The current offer and custom states flow back up through onOfferChanged
 * into saveable state, so a recreated screen resumes where it left off.
 */
package com.raltetia.lanretro

import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltetia.core.composablescoped.withComposableScopedViewModelStoreOwner
import com.raltetia.lanretro.component.LayoutUiModelFactory
import com.raltetia.lanretro.viewmodel.base.ViewModelState
import payment.profile.ComponentViewModel
import event.ErrorEvent
import event.model.LanreTroEvent
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import layout.LayoutEffect
import layout.LayoutViewModel
import layout.ViewEvent
import locals.LocalFontFamilyProvider
import locals.LocalLayoutComponent
import app.lanretro.support.CustomTabsContract
import app.lanretro.support.VisibilityMode
import utils.animateVisibility
import utils.findActivity
import utils.isDarkModeEnabled
import utils.onLayoutVisible
import utils.openUrl
import utils.rememberBreakpointIndex
import utils.rememberWindowHeight

/**
 * Renders the layout described by [experienceResponse]. When called with the same [experienceResponse],
 * the saved layout state is preserved.
 *
 * @param experienceResponse The layout response payload.
 * @param location The location of the layout to be rendered.
 * @param modifier Adds styling, as well as behaviour to composables, such as margin/padding and/or clickability
 * @param lanreTroConfig The configuration of the layout.
 * @param timeMillis The start timestamp in milliseconds. The default value is the current system time.
 * @param onEvent A handler that receives the UX events of the layout.
 * @param onError A handler that receives the batches of events reported by the layout.
 */
@Composable
public fun RoktLayout(
    experienceResponse: String,
    location: String,
    modifier: Modifier = Modifier,
    lanreTroConfig: LanreTroConfig,
    timeMillis: Long = System.currentTimeMillis(),
    onEvent: (LanreTroEvent) -> Unit = {},
    onError: (ErrorEvent) -> Unit = {},
) {
    // Passes Dispatchers.Main and Dispatchers.IO explicitly; the internal overload takes both as
    // parameters and otherwise behaves the same.
    RoktLayout(
        experienceResponse = experienceResponse,
        location = location,
        lanreTroConfig = lanreTroConfig,
        mainDispatcher = Dispatchers.Main,
        ioDispatcher = Dispatchers.IO,
        modifier = modifier,
        timeMillis = timeMillis,
        onEvent = onEvent,
        onError = onError,
    )
}

@Composable
internal fun RoktLayout(
    experienceResponse: String,
    location: String,
    lanreTroConfig: LanreTroConfig,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    modifier: Modifier = Modifier,
    timeMillis: Long = System.currentTimeMillis(),
    onEvent: (LanreTroEvent) -> Unit = {},
    onError: (ErrorEvent) -> Unit = {},
) {
    // Equal response strings always give the same key, so the saveable state and the scoped
    // ViewModelStoreOwner below are reused for the same payload and start fresh for a different
    // one.
    val layoutKey = experienceResponse.hashCode().toString()
    val context = LocalContext.current
    val imageLoader = lanreTroConfig.imageHandlingStrategy.getImageLoader(context)
    // Starts from the configured view state's offer index, or 0 when none is configured.
    var currentOffer by rememberSaveable(key = layoutKey) {
        lanreTroConfig.viewStateConfig?.viewState?.let { mutableIntStateOf(it.currentOffer) }
            ?: mutableIntStateOf(0)
    }
    // Needs a custom saver because the value is a MutableState wrapping a map; save stores the
    // map's entries and restore rebuilds the state from them, so a saved {"a" to 1} comes back as
    // {"a" to 1}.
    var customStates by rememberSaveable(
        saver = mapSaver<MutableState<Map<String, Int>>>(
            save = { it.value },
            restore = { saved ->
                // Only integer entries are restored
                mutableStateOf(saved.filterValues { it is Int }.mapValues { (_, value) -> value as Int })
            },
        ),
        key = layoutKey,
    ) {
        lanreTroConfig.viewStateConfig?.viewState?.customStates?.let { mutableStateOf(it) }
            ?: mutableStateOf(emptyMap())
    }
    // Only remembered, not saved, and not keyed by layoutKey, so it keeps its first value for as
    // long as this call site stays in composition.
    val offerCustomStates by remember {
        lanreTroConfig.viewStateConfig?.viewState?.offerCustomStates?.let { mutableStateOf(it) }
            ?: mutableStateOf(emptyMap())
    }

    // viewModel() needs a ViewModelStoreOwner. A null isPluginDismissed counts as not dismissed,
    // so only an explicit true skips rendering.
    if (LocalViewModelStoreOwner.current != null &&
        lanreTroConfig.viewStateConfig?.viewState?.isPluginDismissed != true
    ) {
        // Scoping the store by layoutKey gives each distinct response its own ComponentViewModel.
        withComposableScopedViewModelStoreOwner(layoutKey) {
            // The factory runs only when the scoped store has no ComponentViewModel yet, so later
            // changes to currentOffer or customStates do not reach an existing instance.
            val componentViewModel: ComponentViewModel = viewModel(
                factory = ComponentViewModel.Factory(
                    experienceResponse,
                    location,
                    timeMillis,
                    onEvent,
                    { events -> onError(ErrorEvent(UrlUtils.create(context), events)) },
                    { state -> lanreTroConfig.viewStateConfig?.onStateChange?.invoke(state) },
                    imageLoader,
                    currentOffer,
                    customStates,
                    offerCustomStates,
                    lanreTroConfig.handleUrlByApp,
                    lanreTroConfig.enableEdgeToEdge,
                    mainDispatcher,
                    ioDispatcher,
                ),
            )
            // An empty persistent map stands in when no font families are configured.
            DIComponentInjector(
                componentViewModel,
                lanreTroConfig.fontFamilies?.toImmutableMap() ?: persistentMapOf(),
                modifier,
                lanreTroConfig.colorMode,
                { offer, states ->
                    currentOffer = offer
                    // Writing back into the saveable states means a restored composition seeds the
                    // next ComponentViewModel with the latest offer and custom states.
                    customStates = states
                },
            )
        }
    } else {
        // Reached when there is no store owner or the plugin is marked dismissed. Nothing is
        // rendered; only LayoutCompleted is reported, with the configured pluginId.
        onEvent(LanreTroEvent.LayoutCompleted(lanreTroConfig.viewStateConfig?.viewState?.pluginId ?: ""))
    }
}

@SuppressLint("ComposeViewModelInjection")
@Composable
private fun DIComponentInjector(
    componentViewModel: ComponentViewModel,
    fontFamilies: ImmutableMap<String, FontFamily>,
    modifier: Modifier = Modifier,
    colorMode: UiColorMode? = null,
    onOfferChanged: (Int, Map<String, Int>) -> Unit,
) {
    // The private RoktLayout reads this local to find the component, so it must be rendered inside
    // this provider.
    CompositionLocalProvider(LocalLayoutComponent provides componentViewModel.component) {
        // A second store scoped to the component keeps the LayoutViewModel tied to that component
        // instance.
        withComposableScopedViewModelStoreOwner(componentViewModel.component) {
            // The factory comes from the component rather than being built here.
            val layoutViewModel: LayoutViewModel = viewModel(
                factory = componentViewModel.component.get(LayoutViewModel.Factory::class.java),
            )
            RoktLayout(layoutViewModel, fontFamilies, modifier, colorMode, onOfferChanged)
        }
    }
}

@Composable
private fun RoktLayout(
    viewModel: LayoutViewModel,
    fontFamilies: ImmutableMap<String, FontFamily>,
    modifier: Modifier = Modifier,
    colorMode: UiColorMode? = null,
    onOfferChanged: (Int, Map<String, Int>) -> Unit,
) {
    val layoutComponent = LocalLayoutComponent.current
    val context = LocalContext.current
    // Looked up once per composition of this call site and not refreshed if the provided component
    // changes.
    val layoutUiModelFactory = remember { layoutComponent.get(LayoutUiModelFactory::class.java) }
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    // Switched to Hide by a CloseLayout effect, which starts the exit animation. isVisible turns
    // false only once that animation ends. Both are saveable, so a closed layout stays gone after
    // recreation.
    var visibility by rememberSaveable { mutableStateOf(VisibilityMode.Show) }
    var isVisible by rememberSaveable { mutableStateOf(true) }
    // Holds the callback from the latest CloseLayout effect until the hide animation finishes.
    var onClose by remember { mutableStateOf<() -> Unit>({}) }
    // The contract's result is a function, which is simply invoked here.
    val launcher = rememberLauncherForActivityResult(remember { CustomTabsContract() }) { result ->
        result()
    }
    // Holds the external URL effect currently open, so a later resume can report it closed.
    var pendingUrl by remember { mutableStateOf<LayoutEffect.OpenUrlExternal?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Re-registers the observer whenever the lifecycle owner changes and removes it on dispose so
    // the old lifecycle is not observed.
    DisposableEffect(lifecycleOwner) {
        // Reports an externally opened URL as closed once the app is resumed
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Any resume while a URL is pending counts as the user returning. The field is
                // cleared so onClose fires only once per opened URL.
                pendingUrl?.let {
                    it.onClose(it.id)
                    pendingUrl = null
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Collects effects for as long as this composition lives; a new effect flow restarts
    // collection.
    LaunchedEffect(viewModel.effect) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is LayoutEffect.CloseLayout -> {
                    visibility = VisibilityMode.Hide
                    onClose = effect.onClose
                }

                is LayoutEffect.OpenUrlExternal -> {
                    pendingUrl = effect
                    // On failure the pending URL is cleared before reporting the error, so the
                    // next resume does not also report it closed.
                    openUrl(context, effect.url, effect.id, effect.onClose) { throwable ->
                        pendingUrl = null
                        effect.onError(effect.id, throwable)
                    }
                }

                is LayoutEffect.OpenUrlInternal -> launcher.launch(effect)
            }
        }.collect()
    }
    // Idle and Error states render nothing.
    when (val state = uiState) {
        ViewModelState.IdleState -> {
        }

        is ViewModelState.ErrorState -> {
        }

        is ViewModelState.ReadyState -> if (isVisible) {
            // Runs on every composition of a visible ready state, pushing the latest offer index
            // and custom states up to the saveable state.
            onOfferChanged(state.value.offerState.currentOffer, state.value.offerState.customStates)
            // Both flags belong to this branch, so they reset if the state leaves ReadyState or
            // the layout is hidden.
            var isLayoutPositioned by remember { mutableStateOf(false) }
            var isLayoutVisible by remember { mutableStateOf(false) }
            CompositionLocalProvider(
                LocalFontFamilyProvider provides
                    (persistentMapOf("rokt-icons" to FontFamily(Font(R.font.rokt_icons))) + fontFamilies)
                        .toImmutableMap(),
            ) {
                // Modifier order puts visibility tracking, positioning and the show/hide animation
                // first, with the caller's modifier appended last.
                layoutUiModelFactory.Render(
                    state.value.layoutModel,
                    Modifier
                        .onLayoutVisible(state.value.layoutModel) { isLayoutVisible = true }
                        .onGloballyPositioned { isLayoutPositioned = true }
                        .animateVisibility(
                            state.value.layoutModel,
                            visibility,
                            LocalContext.current.findActivity().rememberWindowHeight(),
                        ) {
                            // Removing the branch from composition first, then running the stored
                            // close callback.
                            isVisible = false
                            onClose()
                        }
                        .then(modifier),
                    false,
                    state.value.offerState,
                    isDarkModeEnabled(colorMode),
                    LocalContext.current.findActivity()
                        .rememberBreakpointIndex(state.value.offerState.breakpoints),
                    { event -> viewModel.setEvent(event) },
                )
            }
            if (isLayoutPositioned) {
                // Keyed on Unit and placed under a flag that never resets while shown, so
                // LayoutReady is sent once per entry into this branch.
                LaunchedEffect(Unit) {
                    viewModel.setEvent(ViewEvent.LayoutReady)
                }
            }
            if (isLayoutVisible) {
                // Same pattern: LayoutVisible is sent once, when onLayoutVisible first fires.
                LaunchedEffect(Unit) {
                    viewModel.setEvent(ViewEvent.LayoutVisible)
                }
            }
        }
    }
    // Sent once per LayoutViewModel instance, whatever the current view state is.
    LaunchedEffect(viewModel) {
        viewModel.setEvent(ViewEvent.LayoutInitialised)
    }
}
