/*
 * Renders the member offers screen from a screen model's state and effects. Content gets the model
 * through Koin and collects its state flow. It passes that state to MemberOffersContent, which
 * shows a spinner, an alert, the offer cards or nothing, depending on the state case. Each card's
 * button dispatches that offer's action through the action handler. Effects are collected
 * separately in a LaunchedEffect: a show-loading effect is held in local state that draws a dialog
 * until a hide effect clears it.
 */
package chi.mobile.feature.rewards.memberOffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceTopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.image.ChoiceAsyncImage
import app.ui.text2.displayTextSource
import app.ui.theme.ColorTokens
import offers.MemberOffer
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ThemeTokens
import resources.painterResource
import util.hasValue

/**
 * Fills all the space it is given and centres an indeterminate spinner; it is used while the state
 * is still Initial.
 */
@Composable
fun LoadingContent() {
    Box(
        Modifier
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Stacks one full-width card per offer in list order, 16dp apart; an empty offers list gives an
 * empty column. The modifier passed in carries the scaffold padding and the scrolling, so the
 * cards themselves do not scroll.
 */
@Composable
fun MemberOffers(
    screenState: ScreenState.Loaded,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        screenState.offers.forEach { item ->
            MemberOfferCard(
                modifier = Modifier.fillMaxWidth(),
                offer = item,
            )
        }
    }
}

/**
 * Draws one offer as an image area, an optional title and subtitle, and an optional button. The
 * action handler defaults to the one from LocalActionHandler, but a caller may pass a different
 * one.
 */
@Composable
fun MemberOfferCard(
    offer: MemberOffer,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    ChoiceCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // When imageUrl has no value, a placeholder Box of the same 2.5 ratio stands in, so
            // every card keeps the same image height. For example, a card 300dp wide gets a 120dp
            // image area.
            if (offer.imageUrl.hasValue()) {
                Box(Modifier
                    .aspectRatio(2.5f)
                ) {
                    // Crop fills the 2.5 box and cuts off whatever overflows, centred, instead of
                    // leaving empty bands.
                    ChoiceAsyncImage(
                        model = offer.imageUrl,
                        contentDescription = offer.imageDescription,
                        modifier = Modifier
                            .fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            } else Box(
                // Placeholder area of the same shape when there is no image
                modifier = Modifier
                    .aspectRatio(2.5f)
                    .background(ColorTokens.imagePlaceholder())
            )
            // Text gets its own 16dp side padding, so it is inset while the image above runs edge
            // to edge.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A null title or subtitle draws nothing, and spacedBy only adds space between
                // children that exist, so no gap is left behind.
                offer.title?.let {
                    displayTextSource(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold
                    )
                }
                offer.subtitle?.let {
                    displayTextSource(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // The button appears only when buttonLabel is non-null; the label is only the button
            // text, and a click dispatches offer.action.
            offer.buttonLabel?.let {
                // Remembered per handler and offer, so the button gets the same lambda across
                // recompositions until either one changes.
                val onClickAction = remember<() -> Unit>(actionHandler, offer) {
                    { actionHandler.dispatch(offer.action) }
                }

                ChoiceOutlinedButton(
                    onClickAction,
                    Modifier.padding(horizontal = 16.dp)
                ) {
                    displayTextSource(
                        text = it
                    )

                    // Trailing icon drawn after the label text inside the button.
                    Icon(
                        painter = painterResource(ThemeTokens.trailingIcon),
                        ""
                    )
                }
            }
        }
    }
}

/**
 * Only the Loaded case uses the modifier, so the scaffold padding and scrolling apply only to the
 * offer list.
 */
@Composable
fun MemberOffersContent(
    screenState: ScreenState,
    modifier: Modifier = Modifier
) {
    when (screenState) {
        is ScreenState.Error -> {
            // A no-op dismiss callback, remembered so the alert gets the same instance on each
            // recomposition; dismissing changes no state here.
            val onDismiss = remember {
                {}
            }
            ChoiceAlertContent(screenState.dialogState, onDismissRequest = onDismiss)
        }
        ScreenState.Initial -> LoadingContent()
        is ScreenState.Loaded -> MemberOffers(screenState, modifier)
        // Empty draws nothing, leaving the scaffold with just its top bar.
        ScreenState.Empty -> {}
    }
}

/**
 * The member offers list (route MemberOffersStyle): the offers of the guest's profile under a top
 * bar with a back button. The screen model's effects run the offers' actions and show or hide a
 * blocking loading dialog.
 */
object MemberOffersScreen : Screen {

    @Composable
    override fun Content() {
        // koinScreenModel resolves the model from Koin and ties it to this screen, so it is not
        // recreated on recomposition.
        val screenModel = koinScreenModel<MemberOffersViewModel>()
        // Recomposes whenever the state flow emits a new value.
        val screenState by screenModel.state.collectAsState()
        // Read during composition because the effect collector below runs in a coroutine, where
        // composition locals cannot be read.
        val actionHandler = LocalActionHandler.current
        // Holds the latest show-loading effect, and null means no dialog; since it is remembered,
        // it starts as null again if the screen re-enters composition.
        var loadingEffect by remember { mutableStateOf<MemberOffersEffect.ShowLoadingEffect?>(null) }
        Scaffold(
            topBar = {
                ChoiceTopAppBar(
                    title = MemberOffersComposableSingletons.titleLambda,
                    navigationIcon = MemberOffersComposableSingletons.backButtonLambda,
                )
            },
        ) { contentPadding ->
            MemberOffersContent(
                screenState = screenState,
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            )
        }
        // Shows the blocking dialog with the effect's message for as long as loadingEffect is
        // non-null.
        loadingEffect?.let { ChoiceLoadingDialog(text = it.message) }
        // Collected once per entry into composition; an action effect goes to the action handler.
        LaunchedEffect(Unit) {
            // Effects are handled in the order they arrive. A second ShowLoadingEffect replaces
            // the first one's message, and a HideLoadingEffect with no dialog showing just sets
            // null again.
            screenModel.effects.collect { effect ->
                when (effect) {
                    is MemberOffersEffect.ActionEffect -> actionHandler.dispatch(effect.action)
                    MemberOffersEffect.HideLoadingEffect -> loadingEffect = null
                    is MemberOffersEffect.ShowLoadingEffect -> loadingEffect = effect
                }
            }
        }
    }
}
