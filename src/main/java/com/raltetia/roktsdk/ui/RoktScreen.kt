/*
 * Renders a Rokt placement inside Compose, but only if the SDK reports itself initialised when the
 * screen is first composed. The caller's lambdas are wrapped in remembered callback objects and,
 * when no plugin id is given, registered with the application state repository. A RoktSdkComponent
 * built for the execute id and plugin id supplies the factory for a RoktViewModel, which is looked
 * up through the ViewModelStoreOwner current inside a composable-scoped block. The view model gets
 * an initial-load event and emits one-off effects, which this screen turns into URL launches,
 * modal activity starts or closing the layout. Its success view state drives RoktLayout, whose
 * interactions go back to the view model as events.
 */
package com.raltetia.roktsdk.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltetia.core.composablescoped.withComposableScopedViewModelStoreOwner
import com.raltetia.core.ui.ViewState.SuccessState
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktViewModel
import com.raltetia.roktsdk.transformColorMode
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.ui.overlay.RoktModalActivity
import com.raltetia.lanretro.LayoutConfig
import com.raltetia.lanretro.RoktLayout
import com.raltetia.lanretro.RoktViewStateListener
import app.di.ServiceLocator
import app.customtab.InternalUrl
import app.customtab.rememberCustomTabLauncher
import app.config.PartnerAppConfigMode
import app.config.PartnerCacheConfig
import app.font.FontCache
import app.platform.openUrl
import app.platform.uniqueName
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * RoktScreen is a Composable function that provides a container for displaying Rokt-specific content.
 * It handles the initialization and loading of Rokt experiences, placements, and events.
 *
 * @param modifier The modifier applied to the layout.
 * @param sdkTriggered Whether the initial load event is sent to the view model.
 * @param viewName The name of the view to be displayed.
 * @param executeId The identifier used to execute the placement process.
 * @param pluginId An optional identifier for the plugin.
 * @param attributes Optional map of key-value pairs representing attributes related to the placement.
 * @param location The location passed to the layout.
 * @param timeStampedViewName The name of the view with a timestamp applied.
 * @param partnerAppConfigMode The configuration mode for the partner app.
 * @param partnerCacheConfig The configuration for the partner's cache.
 * @param onLoad A callback invoked when the Rokt experience is loaded.
 * @param onShouldShowLoadingIndicator A callback invoked when a loading indicator should be displayed.
 * @param onShouldHideLoadingIndicator A callback invoked when the loading indicator should be hidden.
 * @param onUnload A callback invoked when the Rokt experience is unloaded, with details on why.
 * @param onEventHandler A callback for handling specific events during the Rokt experience.
 * @param onEvent A callback for handling generic Rokt events.
 */
@Suppress("UnusedPrivateMember")
@Composable
internal fun RoktScreen(
    modifier: Modifier = Modifier,
    sdkTriggered: Boolean = true,
    viewName: String = "defaultView",
    executeId: String = "",
    pluginId: String? = null,
    attributes: Map<String, String>? = null,
    location: String? = null,
    @Suppress("UnusedParameter") is2Step: Boolean = false,
    @Suppress("UnusedParameter") fulfillmentAttributes: Map<String, String>? = null,
    @Suppress("UnusedParameter") timeStampedViewName: String? = null,
    partnerAppConfigMode: PartnerAppConfigMode? = null,
    partnerCacheConfig: PartnerCacheConfig? = null,
    onLoad: () -> Unit = {},
    onShouldShowLoadingIndicator: () -> Unit = {},
    onShouldHideLoadingIndicator: () -> Unit = {},
    onUnload: (Rokt.UnloadReasons) -> Unit = {},
    onEventHandler: (Rokt.RoktEventType) -> Unit = {},
    onEvent: (RoktEvent) -> Unit = {},
) {
    // Read only on the first composition, because remember has no keys; if the SDK becomes
    // initialised later, this screen instance still renders nothing until it leaves and re-enters
    // composition.
    val isSdkInitialised: Boolean = remember {
        (Rokt.roktImplementation).isSdkInitialised
    }
    // When false the function emits no UI, registers no callbacks and creates no view model.
    if (isSdkInitialised) {
        // The callbacks are remembered without keys and forward to the latest lambdas, so
        // lambdas passed on later recompositions are picked up.
        val currentOnLoad by rememberUpdatedState(onLoad)
        val currentOnUnload by rememberUpdatedState(onUnload)
        val currentOnShowLoading by rememberUpdatedState(onShouldShowLoadingIndicator)
        val currentOnHideLoading by rememberUpdatedState(onShouldHideLoadingIndicator)
        val currentOnEventHandler by rememberUpdatedState(onEventHandler)
        val currentOnEvent by rememberUpdatedState(onEvent)
        // One object for the whole time this screen is composed. It is handed to the repository
        // inside a WeakReference, so the reference held by remember here is what keeps it
        // reachable while the screen is shown.
        val roktCallback =
            remember {
                object : Rokt.RoktCallback {
                    override fun onLoad() {
                        currentOnLoad.invoke()
                    }

                    override fun onUnload(reason: Rokt.UnloadReasons) {
                        currentOnUnload.invoke(reason)
                    }

                    override fun onShouldShowLoadingIndicator() {
                        currentOnShowLoading.invoke()
                    }

                    override fun onShouldHideLoadingIndicator() {
                        currentOnHideLoading.invoke()
                    }
                }
            }

        val roktEventListener =
            remember {
                object : RoktEventListener {
                    override fun onEvent(event: RoktEvent) {
                        currentOnEvent.invoke(event)
                    }
                }
            }
        // The RoktEventHandler argument is not passed on; callers receive only the event type.
        val roktEventCallback =
            remember {
                object : Rokt.RoktEventCallback {
                    override fun onEvent(
                        eventType: Rokt.RoktEventType,
                        roktEventHandler: Rokt.RoktEventHandler,
                    ) {
                        currentOnEventHandler.invoke(eventType)
                    }
                }
            }

        // Set only by the CloseLayout effect, and nothing resets it. Because it is remembered
        // without a key, the layout stays hidden for the rest of this composition even if
        // executeId or pluginId change.
        var closeLayout by remember {
            mutableStateOf(false)
        }

        // The key is plain string concatenation, and a null pluginId becomes the text "null". For
        // example, executeId "abc" with no plugin gives the key "abcnull". A change of either id
        // rebuilds the component and, on the no-plugin path, registers the callbacks again.
        val component =
            remember(executeId + pluginId) {
                if (pluginId == null) {
                    // Without a plugin id the callbacks are registered with the application state
                    ServiceLocator.get(
                        Rokt.roktImplementation.appComponent,
                        ApplicationStateRepository::class.java,
                    ).addExecuteStateBag(
                        executeId,
                        viewName,
                        attributes,
                        WeakReference(roktCallback),
                        null,
                        roktEventCallback,
                    )
                    // This listener is keyed by the unique name derived from viewName, not by
                    // executeId, so it does not follow the executeId keying used for the execute
                    // state bag.
                    ServiceLocator.get(
                        Rokt.roktImplementation.appComponent,
                        ApplicationStateRepository::class.java,
                    ).addEventListener(
                        viewName.uniqueName(),
                        roktEventListener,
                    )
                }
                // A component is built on both paths. A null plugin id is passed as an empty
                // string, and PartnerDataInfo carries the ids, attributes and partner configs that
                // the view model will load with.
                RoktSdkComponent(
                    Rokt.roktImplementation.appComponent,
                    pluginId.orEmpty(),
                    PartnerDataInfo(
                        executeId,
                        viewName,
                        attributes,
                        partnerAppConfigMode = partnerAppConfigMode,
                        partnerCacheConfig = partnerCacheConfig,
                    ),
                )
            }
        // Concatenated in the opposite order to the component key. With no plugin, executeId "abc"
        // gives "nullabc".
        val uId = pluginId + executeId
        // The view model below is resolved through LocalViewModelStoreOwner inside this block, so
        // the owner current here determines which RoktViewModel instance is reused and how long it
        // lives.
        withComposableScopedViewModelStoreOwner(
            key = uId,
        ) {
            // If no owner is available, nothing is rendered and no view model is created.
            if (LocalViewModelStoreOwner.current != null) {
                val rememberedViewModelStoreOwner =
                    LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                // The factory comes from the per-placement component, so the view model is built
                // with dependencies created for this executeId and pluginId.
                val roktViewModelFactory: RoktViewModel.RoktViewModelFactory =
                    ServiceLocator.get(
                        component = component,
                        RoktViewModel.RoktViewModelFactory::class.java,
                    )
                // The owner's own default extras are used when it provides them; otherwise the
                // view model is created with empty extras.
                val defaultViewModelCreationExtras: CreationExtras =
                    if (rememberedViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        rememberedViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                // viewModel() returns the instance already stored in this owner on later
                // recompositions, so the factory is used only when the store has no RoktViewModel
                // yet.
                val viewModel: RoktViewModel =
                    viewModel(
                        viewModelStoreOwner = rememberedViewModelStoreOwner,
                        factory = roktViewModelFactory,
                        extras = defaultViewModelCreationExtras,
                    )
                // Used below to open OpenUrlInternal links. External links go through openUrl
                // instead.
                val launcher = rememberCustomTabLauncher()
                // When false, this screen sends no load event, so the layout appears only after
                // something else moves the view model into its success state.
                if (sdkTriggered) {
                    // Keyed on Unit, so the initial load is sent once each time this block enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        // A null plugin id marks the Compose entry point and a non-null one the
                        // XML entry point; the view model receives a different event for each.
                        viewModel.setEvent(
                            if (pluginId == null) {
                                RoktSdkContract.Event.ComposableInitialLoad
                            } else {
                                RoktSdkContract.Event.XmlInitialLoad
                            },
                        )
                    }
                }
                // Captured once here and reused for opening external URLs and loading fonts.
                val context: Context = LocalContext.current
                // Restarts only if the view model exposes a different effect flow, and is
                // cancelled when this block leaves composition.
                LaunchedEffect(viewModel.effect) {
                    // onEach followed by collect() handles effects one at a time in the order they
                    // are emitted, so a slow handler delays the next effect.
                    viewModel.effect
                        .onEach { effect ->
                            when (effect) {
                                is RoktSdkContract.Effect.OpenUrlExternal ->
                                    openUrl(
                                        context = context,
                                        url = effect.openLink.url,
                                        onOpen = {
                                            effect.openLink.onOpen(effect.openLink.id)
                                        },
                                        onError = {
                                            effect.openLink.onError(effect.openLink.id, it)
                                        },
                                    )

                                is RoktSdkContract.Effect.OpenUrlInternal -> {
                                    try {
                                        launcher.launch(
                                            InternalUrl(
                                                effect.openLink.url,
                                                onOpen = {
                                                    effect.openLink.onOpen(effect.openLink.id)
                                                },
                                                onError = { error ->
                                                    effect.openLink.onError(effect.openLink.id, error)
                                                },
                                            ),
                                        )
                                    } catch (_: ActivityNotFoundException) {
                                        // ActivityNotFoundException is thrown when the browser is not available
                                        // User can't do anything about it, we just don't re-throw the exception
                                    }
                                }

                                is RoktSdkContract.Effect.StartModalActivity -> {
                                    // The activity is held weakly. If it has already been
                                    // collected, the modal is not started and nothing is reported.
                                    effect.activity.get()?.let { activity: Activity ->
                                        RoktModalActivity.startActivity(activity, effect.partnerDataInfo, effect.pluginId)
                                    }
                                }

                                is RoktSdkContract.Effect.CloseLayout -> {
                                    // This only hides the layout on the next recomposition. The
                                    // view model is not told, and its view state is left
                                    // unchanged.
                                    closeLayout = true
                                }
                            }
                        }.collect()
                }

                // Collected with lifecycle awareness, so updates are only observed while the
                // lifecycle is at least started.
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                // Loaded once per composition, because remember has no key.
                val fontFamilies =
                    remember {
                        ServiceLocator.get(Rokt.roktImplementation.appComponent, FontCache::class.java)
                            .loadFontFamilies(context)
                    }
                // Loading, error and any other non-success states render nothing, and so does a
                // success state once CloseLayout has been received.
                if (viewState is SuccessState && !closeLayout) {
                    // A null location is passed as an empty string. The layout stays enabled
                    // unless a partner config explicitly disables it, and the color mode is taken
                    // from the config's colorMode after transformation.
                    RoktLayout(
                        (viewState as SuccessState).model.experienceResponse,
                        location.orEmpty(),
                        modifier,
                        layoutConfig =
                            LayoutConfig.Default
                                .builder()
                                .colorMode(partnerAppConfigMode?.colorMode.transformColorMode())
                                .listener(
                                    RoktViewStateListener((viewState as SuccessState).model.viewState) {
                                        // Starting from the view state stored in the success
                                        // model, each change reported by the layout is fed back to
                                        // the view model. This keeps its stored state in line with
                                        // what the user has done in the layout.
                                        viewModel.setEvent(
                                            RoktSdkContract.Event.ViewStateChanged(
                                                it,
                                            ),
                                        )
                                    },
                                ).fontFamilies(fontFamilies)
                                .enabled(partnerAppConfigMode?.isEnabled ?: true)
                                .build(),
                        onCreativeEvent = {
                            viewModel.setEvent(
                                RoktSdkContract.Event.UxEventSelected(it),
                            )
                        },
                        onPlatformEvent = {
                            viewModel.setEvent(
                                RoktSdkContract.Event.PlatformEventSelected(it.value),
                            )
                        },
                    )
                }
            }
        }
    }
}
