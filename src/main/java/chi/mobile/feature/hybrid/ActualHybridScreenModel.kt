/*
 * Loads a hybrid page for a key and publishes it as state. On construction it emits ShowLoading,
 * then on the given dispatcher fetches the page config and then the page content, one after the
 * other. Each failure is logged and becomes null, so the other result can still be used. The state
 * then moves once from Init to Content, built from both results, and HideLoading follows.
 */
package chi.mobile.feature.hybrid

import configs.HybridPage
import ui.displaytext.DisplayText
import app.hybrid.HybridContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import app.pages.PageRemoteService
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope

class ActualHybridScreenModel(
    val key: String,
    private val contentService: PageRemoteService,
    private val configsService: ProviderLookupApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : HybridScreenModel {

    /**
     * Set once by the config fetch in init, and null if that fetch fails.
     */
    private var page: HybridPage? = null

    /**
     * With replay 0, late subscribers never receive past loading events; extraBufferCapacity 1
     * lets tryEmit buffer one event without suspending.
     */
    private val mutableEvents = MutableSharedFlow<HybridEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    override val events: SharedFlow<HybridEvent> = mutableEvents.asSharedFlow()

    private val mutableState: MutableStateFlow<HybridState> = MutableStateFlow(HybridState.Init)
    override val state: StateFlow<HybridState> = mutableState.asStateFlow()

    init {
        mutableEvents.tryEmit(HybridEvent.ShowLoading)
        screenModelScope.launch(dispatcher) {
            page = try {
                configsService.getConfigs().getHybridPage(key)
            } catch (error: Exception) {
                Logger2.errorWithThrowable(
                    tag = "HybridFeature",
                    msg = "Unable to fetch hybrid page with key.",
                    tr = error,
                )
                null
            }

            // This fetch runs even if the config fetch failed, and a null result leaves bodyHtml
            // null.
            val pageContent = try {
                contentService.fetchPage(key)
            } catch (error: Exception) {
                Logger2.errorWithThrowable(
                    tag = "HybridFeature",
                    msg = "Unable to fetch page content with key.",
                    tr = error,
                )
                null
            }

            // The previous state is ignored and replaced outright. Texts fall back to
            // DisplayText.empty(), while URLs stay null. For example, if both fetches fail, the
            // content has empty texts, null URLs and null bodyHtml.
            mutableState.update { oldState ->
                HybridState.Content(
                    hybridContent = HybridContent(
                        title = page?.title?.let(DisplayText::of) ?: DisplayText.empty(),
                        actionText1 = page?.ctaText?.let(DisplayText::of) ?: DisplayText.empty(),
                        actionText2 = page?.cta2Text?.let(DisplayText::of) ?: DisplayText.empty(),
                        termsText = page?.termsText?.let(DisplayText::of) ?: DisplayText.empty(),
                        termsUrl = page?.termsUrl,
                        imageUrl = page?.backgroundImageUrl,
                        bodyHtml = pageContent?.bodyHtml,
                        actionUrl1 = page?.ctaUrl,
                        actionUrl2 = page?.cta2Url,
                        analyticsPageName = page?.analyticsPageName,
                    )
                )
            }
            // Emitted only after the state update, so the content is already set when the loading
            // indicator is dismissed.
            mutableEvents.tryEmit(HybridEvent.HideLoading)
        }
    }
}
