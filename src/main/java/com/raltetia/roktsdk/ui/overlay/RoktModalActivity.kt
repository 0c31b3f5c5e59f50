/*
 * Hosts a partner's Rokt layout in its own Compose activity and closes itself when the launch data
 * is missing or the execute it belongs to did not succeed. The companion starter packs the partner
 * data and plugin id into the intent, and onCreate reads them back under the same keys. The screen
 * builds a per-plugin SDK component and view model, sends the initial load event once, then
 * renders the layout whenever the view model's state is a success. The layout's UX, platform and
 * view-state callbacks flow back into the view model as events. Effects coming out of it open
 * links or close the activity.
 */
package com.raltetia.roktsdk.ui.overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.customtab.InternalUrl
import customtab.rememberCustomTabLauncher
import app.font.FontCache
import platform.openUrl
import com.raltetia.core.composablescoped.withComposableScopedViewModelStoreOwner
import com.raltetia.core.ui.ViewState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.R
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktViewModel
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.transformColorMode
import com.raltetia.lanretro.LayoutConfig
import com.raltetia.lanretro.RoktLayout
import com.raltetia.lanretro.ViewStateBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Every exit path, whether a failed guard or a CloseLayout effect, goes through the overridden
 * finish so the same closing transition applies.
 */
internal class RoktModalActivity : ComponentActivity() {

    @SuppressLint("PrivateResource")
    override fun finish() {
        // The transition override is placed straight after super.finish because the platform
        // applies it to the finish that was just requested; an enter animation of 0 means none.
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, h.a_2.a)
    }

    @Suppress("LongMethod", "kotlin:S3776")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed getParcelable overload, and older releases fall back to
        // the deprecated untyped one. Missing extras yield null, which the guard below treats as a
        // failure.
        val partnerDataInfo: PartnerDataInfo? = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("PARTNER_ID", PartnerDataInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("PARTNER_ID")
            }
        }

        // The plugin id keys both the remembered SDK component and the scoped view model store, so
        // each plugin gets its own component and view model.
        val pluginId = intent.getStringExtra("PLUGIN_ID") ?: ""

        // Content is set up only when partner data exists and the execute it belongs to succeeded.
        // In every other case the activity finishes at once without composing anything.
        if (partnerDataInfo != null &&
            Rokt.roktImplementation.isExecuteSuccess(partnerDataInfo.executeId)
        ) {
            partnerDataInfo.partnerAppConfigMode?.let { partnerAppConfigMode ->
                if (partnerAppConfigMode.isEdgeToEdge) {
                    // Edge-to-edge is enabled only when a config mode is present and requests it.
                    // A null config leaves the default window insets in place.
                    enableEdgeToEdge()
                }
            }
            if (partnerDataInfo.isOverlay) {
                // The translucent theme is applied before setContent so that it is in effect when
                // the content window is built.
                setTheme(R.style.RoktTheme_AppCompat_Translucent)
            }

            setContent {
                val appComponent = Rokt.roktImplementation.appComponent
                // The component is rebuilt only if the plugin id changes; recompositions reuse the
                // same instance and the view model factory it supplies.
                val sdkComponent = remember(pluginId) {
                    RoktSdkComponent(
                        appComponent,
                        pluginId,
                        partnerDataInfo
                    )
                }
                // Scoping the view model store to this composable and the plugin id keeps the view
                // model tied to this layout rather than to the activity's default store.
                withComposableScopedViewModelStoreOwner(pluginId) {
                    val viewModel: RoktViewModel = viewModel(
                        factory = sdkComponent.get(RoktViewModel.RoktViewModelFactory::class.java)
                    )
                    LocalViewModelStoreOwner.current?.let {
                        val customTabLauncher = rememberCustomTabLauncher()
                        // A Unit key runs this effect only on the first composition, so the
                        // initial load event is sent once per composition rather than on every
                        // recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.setEvent(RoktSdkContract.Event.XmlInitialLoad)
                        }
                        val context = LocalContext.current

                        // Effects are collected for as long as this composition lives. The
                        // collection restarts only if the view model exposes a different effect
                        // flow object.
                        LaunchedEffect(viewModel.effect) {
                            viewModel.effect.onEach { effect ->
                                when (effect) {
                                    is RoktSdkContract.Effect.OpenUrlExternal -> {
                                        // External links report success as a close of that link
                                        // id, and failures go to onError with the same id, so the
                                        // caller can match both outcomes to the link.
                                        openUrl(
                                            context,
                                            effect.openLink.url,
                                            onSuccess = {
                                                effect.openLink.onClose(effect.openLink.id)
                                            },
                                            onError = {
                                                effect.openLink.onError(
                                                    effect.openLink.id,
                                                    it
                                                )
                                            }
                                        )
                                    }

                                    is RoktSdkContract.Effect.OpenUrlInternal -> {
                                        // If no activity can handle the launch, the exception is
                                        // caught and passed to onError.
                                        try {
                                            customTabLauncher.launch(
                                                InternalUrl(
                                                    effect.openLink.url,
                                                    {
                                                        // Closing the custom tab is reported with the link
                                                        // id, just as a successful external open is.
                                                        effect.openLink.onClose(effect.openLink.id)
                                                    },
                                                    { error ->
                                                        effect.openLink.onError(
                                                            effect.openLink.id,
                                                            error
                                                        )
                                                    }
                                                )
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                            effect.openLink.onError(effect.openLink.id, e)
                                        }
                                    }

                                    is RoktSdkContract.Effect.CloseLayout -> {
                                        // Closing the layout simply finishes the activity, which
                                        // also runs the custom closing transition above.
                                        finish()
                                    }

                                    else -> {
                                        //nop
                                    }
                                }
                            }.collect()
                        }
                        // With the default lifecycle collection, view state updates are observed
                        // only while the activity is at least started.
                        val sdkViewState = viewModel.viewState.collectAsStateWithLifecycle()
                        // Font families are loaded once per composition
                        val fontFamilies = remember {
                            Rokt.roktImplementation.appComponent
                                .get(FontCache::class.java)
                                .loadFontFamilies(context)
                        }
                        val viewState = sdkViewState.value
                        // Nothing is drawn until the state is a success, so loading and error
                        // states show only the empty, possibly translucent window.
                        if (viewState is ViewState.SuccessState<RoktSdkContract.SdkViewState>) {
                            // The layout gets the partner color mode and the current view state.
                            // Each state change goes back through ViewStateChanged, so the view
                            // model holds the latest state. Edge-to-edge falls back to false when
                            // no config mode exists.
                            RoktLayout(
                                layout = viewState.model.experienceResponse,
                                pageId = "",
                                config = LayoutConfig.builder()
                                    .colorMode(
                                        transformColorMode(
                                            partnerDataInfo.partnerAppConfigMode?.colorMode
                                        )
                                    )
                                    .viewStateBinding(
                                        ViewStateBinding(
                                            initialState = viewState.model.viewState,
                                            onChanged = {
                                                viewModel.setEvent(
                                                    RoktSdkContract.Event.ViewStateChanged(
                                                        it
                                                    )
                                                )
                                            }
                                        )
                                    )
                                    .typefaces(fontFamilies)
                                    .edgeToEdge(partnerDataInfo.partnerAppConfigMode?.isEdgeToEdge ?: false)
                                    .build(),
                                onUxEvent = {
                                    viewModel.setEvent(
                                        RoktSdkContract.Event.UxEventSelected(it)
                                    )
                                },
                                onPlatformEvent = {
                                    viewModel.setEvent(
                                        RoktSdkContract.Event.PlatformEventSelected(
                                            it.data
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        } else {
            // The guard failed, so the activity closes straight away.
            finish()
        }
    }

    companion object {
        /**
         * The partner data and plugin id are written under the keys that onCreate reads. The
         * launch runs from the given activity's task, so no new-task flag is needed.
         */
        fun startActivity(
            activity: Activity,
            partnerDataInfo: PartnerDataInfo,
            pluginId: String
        ) {
            val intent = Intent(activity, RoktModalActivity::class.java)
                .putExtra("PARTNER_ID", partnerDataInfo)
                .putExtra("PLUGIN_ID", pluginId)
            activity.startActivity(intent)
        }
    }
}
