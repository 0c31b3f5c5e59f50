/*
 * Shows a brand's about page as a Voyager screen, driven by a screen-scoped store that Koin
 * resolves with the brand and product codes. The store's state picks the content: a loading
 * dialog, an error alert that pops the screen, or a scaffold with a header image, a logo, HTML
 * product details and optional footer buttons. Button taps log analytics, then either send a
 * brand-selection action to the store or push the locations screen. While loaded, a collector
 * turns the store's Close event into opening the search screen, and a separate effect logs the
 * screen view.
 */
package chi.mobile.feature.about.brand

import app.action.LocalActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import brand.BrandAction
import brand.BrandState
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.about.R
import chi.mobile.feature.about.brands.BrandIconCatalog
import chi.mobile.feature.about.locations.BrandLocationsScreen
import environment.LocalEnvironment
import app.image.ChoiceAsyncImage
import app.banner.model.ImageSource
import kotlinx.coroutines.launch
import app.design.modifier.contentPadding
import org.koin.core.parameter.parametersOf
import choice.scaffold.ChoiceBasicScaffold
import app.model.SearchScreen
import ui.displaytext.DisplayText
import ia.ChoiceTheme
import app.ui.text2.displayText
import analytics3.AnalyticsScope
import webview.ChoiceWebView
import analytics.AnalyticsTracker
import androidx.compose.runtime.LaunchedEffect
import brand.BrandEvent

/**
 * Both codes feed the store parameters, the placeholder and logo, the selection action and the
 * locations screen, and a null product code is passed through unchanged.
 */
data class AboutBrandScreen(
    val brandCode: String,
    val productCode: String?
) : Screen {

    @Composable
    override fun Content() {
        // Everything is built inside the analytics scope, so the button handlers and the
        // screen-view effect share one tracker. Each requireNotNull throws if its composition
        // local was not provided above this screen.
        AnalyticsScope { analytics ->
            val actionHandler = requireNotNull(LocalActionHandler.current)
            val source = requireNotNull(LocalEnvironment.current)
            val navigator = requireNotNull(LocalNavigator.current)
            // This scope is tied to the composition, so launched click work is cancelled if the
            // screen leaves composition.
            val scope = rememberCoroutineScope()
            // The parameters reach the store's Koin definition by position: brand code first,
            // product code second.
            val brandStore = koinScreenModel<BrandStore> { parametersOf(brandCode, productCode) }
            val state by brandStore.state.collectAsState()
            when (val cardState = state) {
                is BrandState.Loading -> ChoiceLoadingDialog()
                is BrandState.Error -> {
                    // The flag is remembered only while the Error branch is composed, so a later
                    // Error state reached after leaving this branch shows the dialog again.
                    var dialogState by remember { mutableStateOf(true) }
                    if (dialogState) {
                        ChoiceAlertBox {
                            ChoiceAlertContent(
                                ChoiceDialogState(
                                    { displayText(stringResource(id = R.string.about_brand_error_title)) },
                                    { displayText(stringResource(id = R.string.about_brand_error_message)) },
                                    {
                                        ChoiceTertiaryButton({
                                            // The dialog is hidden before popping so it does not
                                            // reappear on a recomposition during the pop. The
                                            // dismiss handler below runs the same two steps.
                                            dialogState = false
                                            navigator.pop()
                                        }) {
                                            displayText(stringResource(id = R.string.ok))
                                        }
                                    }
                                ),
                                onDismissRequest = {
                                    dialogState = false
                                    navigator.pop()
                                }
                            )
                        }
                    }
                }
                is BrandState.Loaded -> {
                    ChoiceBasicScaffold(
                        {
                            // The title falls back to an empty string when the loaded state
                            // carries no info.
                            DisplayText.string(cardState.info?.name.orEmpty())
                        },
                        navigationIcon = { ChoiceBackNavigationIcon({ navigator.pop() }) }
                    ) {
                        Surface(color = ChoiceTheme.colors.background.primary) {
                            Column {
                                // Weight 1 gives the scrolling part all the height left over after
                                // the footer column, so the footer buttons stay at the bottom
                                // while the content scrolls.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .verticalScroll(rememberScrollState())
                                ) {
                                    // The header keeps a 4:3 ratio based on the full width; for
                                    // example, a 360dp-wide screen gives a 270dp-tall header. The
                                    // image and the logo tab are stacked inside it.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(4f / 3f)
                                    ) {
                                        // Shown while the header image loads and when it fails
                                        val placeholder = @Composable {
                                            BrandPlaceHolder(brandCode, productCode, "")
                                        }
                                        // With no image URL nothing is drawn here, not even the
                                        // placeholder, and only the logo tab shows. Otherwise the
                                        // path goes through the environment's resolveImageUrl
                                        // before loading.
                                        cardState.info?.imageUrl?.let { imagePath ->
                                            ChoiceAsyncImage(
                                                ImageSource.fromUrl(source.resolveImageUrl(imagePath)),
                                                null,
                                                Modifier.fillMaxSize(),
                                                Alignment.Center,
                                                ContentScale.Crop,
                                                loading = { placeholder() },
                                                error = { placeholder() }
                                            )
                                        }
                                        // This box is declared after the image, so it draws on
                                        // top. It is pinned to the top-end corner with 16dp
                                        // horizontal padding and rounded bottom corners, so it
                                        // looks like a hanging tab.
                                        Box(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .size(width = 74.dp, height = 56.dp)
                                                .background(
                                                    ChoiceTheme.colors.background.primary,
                                                    RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                                                )
                                                .align(Alignment.TopEnd),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // A 66x40dp logo centered in the 74x56dp tab leaves
                                            // 4dp on each side and 8dp above and below.
                                            BrandLogo(
                                                brandCode,
                                                productCode,
                                                "",
                                                modifier = Modifier.size(width = 66.dp, height = 40.dp)
                                            )
                                        }
                                    }
                                    // The product details HTML scrolls together with the header
                                    // inside the weighted column.
                                    ChoiceWebView(html = cardState.productDetails)
                                }
                                // The footer appears only when info exists, and an empty CTA or
                                // footer text counts as missing, so its button is not shown.
                                cardState.info?.let { info ->
                                    val findText = info.searchCtaText?.takeIf { it.isNotEmpty() }
                                    val locationsText = info.footerText?.takeIf { it.isNotEmpty() }
                                    Column(
                                        modifier = Modifier.contentPadding(),
                                        verticalArrangement = Arrangement.spacedBy(4.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        findText?.let { text ->
                                            ChoicePrimaryBookingButton({
                                                // Tracking and the store action run in one
                                                // coroutine, so the Find event is logged before the
                                                // SelectBrand action is handled.
                                                scope.launch {
                                                    analytics.trackEvent("Find " + info.name)
                                                    brandStore.handleAction(BrandAction.SelectBrand(brandCode, productCode))
                                                }
                                            }) {
                                                displayText(text)
                                            }
                                        }
                                        locationsText?.let { text ->
                                            ChoiceTertiaryButton({
                                                // The order is the same here: the fixed-name event
                                                // is tracked first, then the locations screen for
                                                // the same codes is pushed.
                                                scope.launch {
                                                    analytics.trackEvent("viewCambriaHotelLocationsLNK")
                                                    navigator.push(BrandLocationsScreen(brandCode, productCode))
                                                }
                                            }) {
                                                displayText(text)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This handler is active only while the Loaded branch is composed. A Close
                    // event from the store opens the search screen, passing the CTA text (empty if
                    // absent) and this brand code as its display options.
                    EventHandler(brandStore) {
                        actionHandler.handleOpenAppScreen(
                            SearchScreen(
                                displayOptions = SearchScreen.DisplayOptions(
                                    cardState.info?.searchCtaText.orEmpty(),
                                    brandCode
                                )
                            )
                        )
                    }
                    // The screen name comes from the info's analytics page name and is empty when
                    // info is null.
                    AnalyticsHandler(
                        analyticsTracker = analytics,
                        screenName = cardState.info?.analyticsPageName.orEmpty()
                    )
                }
            }
        }
    }
}

/**
 * The effect is keyed on the tracker, so the view is logged once when the Loaded content first
 * composes. It runs again only if the tracker instance changes, not when the screen name changes.
 */
@Composable
private fun AnalyticsHandler(
    analyticsTracker: AnalyticsTracker,
    screenName: String,
) = LaunchedEffect(analyticsTracker) {
    analyticsTracker.trackScreen(screenName)
}

/**
 * The effect is keyed on Unit, so collection starts once when composed and is cancelled when the
 * branch leaves composition. Every Close event calls onEvent.
 */
@Composable
private fun EventHandler(
    brandStore: BrandStore,
    onEvent: () -> Unit,
) = LaunchedEffect(Unit) {
    brandStore.events.collect { event ->
        when (event) {
            is BrandEvent.Close -> onEvent()
        }
    }
}
