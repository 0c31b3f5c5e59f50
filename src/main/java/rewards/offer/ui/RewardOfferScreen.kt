/*
 * Renders the reward offer screen from the state flow of RewardOfferScreenModel. While the state
 * is Initial it draws nothing; once it is Ready it draws a scrolling page of offer text, a button
 * that opens a bottom sheet, a horizontal row of featured hotel cards and a search form. Both the
 * hotel cards and the form's commit write search criteria into the injected SearchContextProvider
 * before asking the ActionHandler to open the next app screen. Dates are picked on a separately
 * pushed screen, and its selection is read back from the navigator's result store on recomposition
 * and then cleared.
 */
package rewards.offer.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import app.model.NavRoute
import app.model.PropertyScreen
import app.model.SearchResultsScreen
import app.search4.SearchContextProvider
import app.ui.text2.Text
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import calendar.DateSelection
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.rewards.offer.RewardOfferScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchDatesScreen
import chi.mobile.feature.rewards.offer.RewardOfferSearchState
import chi.mobile.feature.rewards.offer.toOfferState
import chi.mobile.feature.rewards.offer.toOfferStateForHotel
import chi.mobile.feature.rewards.offer.ui.view.FeaturedHotelCard
import scaffold.ScaffoldWithTitle
import navigation.result.navigationResult
import dev.icerock.moko.resources.compose.painterResource
import org.koin.compose.koinInject
import searchform.compose.SearchForm
import ia.ChoiceTheme

/**
 * The opt-in is needed for the Material 3 bottom sheet state API used for the award sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun RewardOfferScreen(
    model: RewardOfferScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    val searchContextProvider = koinInject<SearchContextProvider>()
    // Collecting the model's state flow as Compose state makes the screen recompose whenever the
    // model emits a new search state.
    val state by model.state.collectAsState()
    // Only the Ready state carries content, details and a search form, so the Initial state leaves
    // the screen blank until the model moves to Ready.
    when (val ready = state) {
        is RewardOfferSearchState.Initial -> Unit
        is RewardOfferSearchState.Ready -> ScaffoldWithTitle(
            title = ready.content.title,
        ) {
            // The outer Box lets the effect handler below be drawn on top of the scrolling column
            // and pinned to its bottom edge.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = 28.dp, bottom = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionGap),
                ) {
                    Column(
                        modifier = Modifier.horizontalScreenPadding(),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.itemGap),
                    ) {
                        Text(
                            text = ready.content.heading,
                            style = ChoiceTheme.typography.display,
                        )
                        Text(
                            text = ready.content.subhead,
                            style = ChoiceTheme.typography.h2,
                        )
                        Text(
                            text = ready.content.body,
                            style = ChoiceTheme.typography.body2,
                        )
                    }

                    Box(modifier = Modifier.horizontalScreenPadding()) {
                        // The flag is remembered inside this Box and starts false, so the sheet is
                        // composed only after a tap and is removed again on dismiss.
                        var openAwardBottomSheet by remember { mutableStateOf(false) }
                        ChoiceSecondarySystemButton(
                            onClick = { openAwardBottomSheet = true },
                        ) {
                            // weight with fill set to false lets a long label shrink to leave room
                            // for the chevron without stretching a short label.
                            Text(
                                text = ready.content.learnMoreLink,
                                modifier = Modifier.weight(1f, fill = false),
                            )
                            Icon(
                                painter = painterResource(ChoiceIcons.chevronRight),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                        if (openAwardBottomSheet) {
                            // skipPartiallyExpanded set to true makes the sheet open straight to
                            // its fully expanded height.
                            ChoiceBottomSheetMenu(
                                onDismissRequest = { openAwardBottomSheet = false },
                                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                            ) {
                                AboutTitaniumTravelAwardScreen()
                            }
                        }
                    }

                    Column {
                        ChoiceSectionDivider({
                            Text(text = ready.content.featuredHotelsTitle)
                        })

                        // IntrinsicSize.Max sizes the row to its tallest card, and each card's
                        // fillMaxHeight then stretches it to that height.
                        Row(
                            modifier = Modifier
                                .height(IntrinsicSize.Max)
                                .horizontalScroll(rememberScrollState())
                                .screenPaddingAll()
                                .semantics { testTag = "FeaturedHotelList" },
                            horizontalArrangement = Arrangement.spacedBy(20.dp),
                        ) {
                            // Each card is 234 dp wide and at least 270 dp tall; if one card needs
                            // 300 dp, the row becomes 300 dp high and every card stretches to 300
                            // dp.
                            val cardSize = remember { Size(234f, 270f) }
                            for (hotel in ready.details.featuredHotels) {
                                FeaturedHotelCard(
                                    hotel,
                                    {
                                        // The hotel-specific search criteria are stored before the
                                        // property screen is opened.
                                        searchContextProvider.setSearchCriteria(
                                            ready.toOfferStateForHotel(hotel),
                                        )
                                        actionHandler.handleOpenAppScreen(PropertyScreen(hotel.code))
                                    },
                                    Modifier
                                        .width(cardSize.width.dp)
                                        .heightIn(min = cardSize.height.dp)
                                        .fillMaxHeight()
                                        .semantics {
                                            // Marking each card as a traversal group makes
                                            // accessibility services move through a card's
                                            // contents together before going on to the next card.
                                            isTraversalGroup = true
                                            // Each card gets its own test tag, built from the
                                            // hotel by FeaturedHotelItemKeys.
                                            testTag = FeaturedHotelItemKeys.featuredHotelKey(hotel)
                                        },
                                )
                            }
                        }
                    }

                    Column {
                        ChoiceSectionDivider({
                            Text(text = ready.content.searchFormTitle)
                        })

                        // requireNotNull throws IllegalArgumentException if this screen is
                        // composed outside a navigator.
                        val navigator = requireNotNull(LocalNavigator.current)
                        val resultStore = navigator.navigationResult
                        SearchForm(
                            form = ready.searchForm,
                            onSelectDates = {
                                navigator.push(
                                    RewardOfferSearchDatesScreen(ready.details.offerCode),
                                )
                            },
                            onCommit = {
                                if (ready.searchForm.resetAndValidate()) {
                                    // Criteria are stored and results opened only when
                                    // resetAndValidate returns true; otherwise the commit does
                                    // nothing here.
                                    searchContextProvider.setSearchCriteria(ready.toOfferState())
                                    actionHandler.handleOpenAppScreen(SearchResultsScreen())
                                }
                            },
                        )

                        // Dates picked on the search dates screen come back through the result store.
                        val value = resultStore.getResult<DateSelection>("RewardOfferSearchDates").value
                        // A null value means no date selection is waiting, so the form keeps its
                        // current dates.
                        if (value != null) {
                            ready.searchForm.setDates(value)
                            // Clearing the result after applying it stops the same selection from
                            // being applied again on every later recomposition.
                            resultStore.clearResult("RewardOfferSearchDates")
                        }
                    }
                }

                // Because it is composed after the scrolling column in the same Box, the effect
                // handler is drawn above the page content and aligned to the bottom centre.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    ScreenEffectHandler(model.events)
                }
            }
        }
    }
}

/**
 * Shows the content for the award explanation inside the bottom sheet.
 */
@Composable
internal fun AboutTitaniumTravelAwardScreen(
    modifier: Modifier = Modifier,
) {
    // The route is resolved into a Screen through Voyager's screen registry and remembered, so
    // recompositions reuse the same screen.
    val screen = rememberScreen(NavRoute.WebView2("titanium-popup"))
    Box(modifier = modifier) {
        // A nested navigator uses the resolved screen as its root, so navigation inside the sheet
        // stays separate from the outer navigator.
        Navigator(screen)
    }
}
