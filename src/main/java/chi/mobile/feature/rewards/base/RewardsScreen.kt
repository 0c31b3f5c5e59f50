/*
 * Renders the rewards screen and picks a guest or member layout from the screen model's view
 * state. Content collects that state and, while shown, forwards action effects from the same model
 * to the host's action handler. The member layout hangs on the buy-points flow: its click calls
 * the model's onBuyPointsClicked, and the resulting effects come back through Content. In the
 * member layout the measured height of a top bar sets the top padding of a scrolling column below
 * it, and scroll distance switches the bar to expanded. Both layouts share a horizontally
 * scrolling carousel of benefit cards built from the state's reward items.
 */
package chi.mobile.feature.rewards.base

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceTag
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.rewards.base.ui.RewardsProgressSection
import chi.mobile.feature.rewards.base.ui.AboutChoicePrivilegesSection
import chi.mobile.feature.rewards.base.ui.RewardsTopBar
import chi.mobile.feature.rewards.info.ui.RewardsInfoCard
import chi.mobile.feature.rewards.info.ui.RewardsInfoCardBox
import chi.mobile.feature.rewards.info.ui.RewardsInfoCardDefaults
import ui.displaytext.DisplayText
import chi.mobile.feature.rewards.milestone.ui.view.MilestoneRewardsSummary
import chi.mobile.feature.rewards.profile.ManageProfileScreenModel
import chi.mobile.ui.user.LocalUserSession
import config.RewardsFeatureFlags
import actions.Action
import designresources.DesignImages
import designresources.DesignStrings
import dorranor.di.StatementsNavEntries
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.launch
import rewards.profile.ui.ManageProfileSection
import ui.actionbutton.ActionButtonModel
import modifiers.headerPadding
import modifiers.horizontalContentPadding
import app.model.LoyaltyStatements
import app.model.SignUpRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.ui.theme.white
import rewardsresources.RewardsStrings
import tags.Tag
import app.ui.text2.Text as AppText
import theme.AppTheme
import analytics3.AnalyticsScope
import choice.action.ui.ChoiceActionButton

/**
 * A Voyager Screen declared as a singleton object, so it takes no arguments; what it shows depends
 * only on the injected screen model's state.
 */
object RewardsScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { _ ->
            val screenModel = koinScreenModel<RewardsScreenModel>()
            // Every new view state recomposes Content and can switch the branch chosen below.
            val uiState by screenModel.viewState.collectAsState()
            // The model's effects keep nothing for a later collector: collected while the screen is
            // shown, the actions they carry (buy points) reach the host's handler.
            val actionHandler = LocalActionHandler.current
            // Keyed on the model, so collection starts once and restarts only if a different
            // instance arrives; it is cancelled when Content leaves composition. The safe cast
            // drops any effect that is not an ActionEffect.
            LaunchedEffect(screenModel) {
                screenModel.effects.collect { (it as? RewardsScreenEffect.ActionEffect)?.let { effect -> actionHandler.handleAction(effect.action) } }
            }
            // Binding the state to a val lets the smart casts hand the typed state down; any state
            // other than Guest or Member leaves the screen empty.
            when (val state = uiState) {
                is RewardsViewState.Guest -> GuestContent(guest = state)
                is RewardsViewState.Member -> MemberContent(
                    member = state,
                    onBuyPoints = screenModel::onBuyPointsClicked
                )
                else -> Unit
            }
        }
    }

    /**
     * The handler defaults to the composition's LocalActionHandler but is a parameter, so a caller
     * can pass another one.
     */
    @Composable
    internal fun GuestContent(
        guest: RewardsViewState.Guest,
        actionHandler: ActionHandler = LocalActionHandler.current
    ) {
        val scrollState = rememberScrollState()
        // The whole guest page scrolls as one column, with medium spacing between its sections.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            // The header block gets the shared header padding plus 40dp above and below, apart
            // from the sections that follow.
            Column(
                modifier = Modifier
                    .headerPadding()
                    .padding(vertical = 40.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Image(
                    painter = painterResource(DesignImages.rewardsLogo),
                    contentDescription = stringResource(DesignStrings.rewardsLogoDescription),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                AppText(
                    stringResource(RewardsStrings.guestTitle),
                    style = AppTheme.typography.titleLarge
                )

                AppText(
                    stringResource(RewardsStrings.guestSubtitle),
                    style = AppTheme.typography.bodyLarge
                )

                AppText(
                    stringResource(RewardsStrings.guestDisclaimer),
                    style = AppTheme.typography.bodySmall
                )

                // Both buttons take weight 1f, so they split the row's width equally whatever
                // their label lengths.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Sign-in dispatches a dedicated action, while Join Now opens the in-app
                    // sign-up route through the same handler.
                    ChoicePrimarySystemButton(
                        onClick = { actionHandler.dispatch(Action.SignIn) },
                        modifier = Modifier.weight(1f)
                    ) {
                        AppText(stringResource(RewardsStrings.signIn))
                    }
                    ChoiceSecondarySystemButton(
                        onClick = { actionHandler.dispatch(Action.openAppScreen(SignUpRoute)) },
                        modifier = Modifier.weight(1f)
                    ) {
                        AppText(stringResource(RewardsStrings.joinNow))
                    }
                }
            }

            // The benefit carousel is the one part of this page that depends on state data.
            PopularMemberBenefitsSection(guest.rewardItems)

            // The banner view model comes from Koin with a configuration fixed to the rewards
            // page; the member layout requests it the same way.
            val tellenixBannerModel = koinInject<TellenixBannerViewModel>(
                parameters = { parametersOf(TellenixConfiguration(TellenixPage.REWARDS)) }
            )

            // Unlike the member layout, this banner gets no analytics tracker.
            TellenixBanner(
                viewModel = tellenixBannerModel,
                onEvent = { },
                modifier = Modifier.horizontalContentPadding()
            )

            // Called without analytics, while the member layout passes its tracker.
            AboutChoicePrivilegesSection()
        }
    }

    /**
     * The opt-in is needed for FlowRow, which lays out the name and member number row.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal fun MemberContent(
        member: RewardsViewState.Member,
        actionHandler: ActionHandler = LocalActionHandler.current,
        onBuyPoints: () -> Unit
    ) {
        // The analytics tracker given here is used for click events and is also passed to the
        // banner and the privileges section.
        AnalyticsScope { analytics ->
            val featureFlags = koinInject<RewardsFeatureFlags>()
            // Tied to this composition, so tracking launched from clicks is cancelled if the
            // content leaves composition; the clicks themselves do not wait for it.
            val coroutineScope = rememberCoroutineScope()
            val scrollState = rememberScrollState()
            // Holds the top bar's height in pixels; it is 0 until the first measurement, so the
            // first frame lays out content with no top padding.
            var topBarHeight by remember { mutableStateOf(0) }

            // Worked number: at density 2 the threshold is 108 + 32 = 140px, so a scroll of 140px
            // keeps progress at 0f and 141px makes it 1f; progress never takes values in between.
            val density = LocalDensity.current
            // The top bar expands once the content has scrolled past 54dp + 16dp
            val topBarProgress = if (
                scrollState.value > with(density) { 54.dp.toPx() } + with(density) { 16.dp.toPx() }
            ) 1f else 0f

            // Keeps the content below the measured top bar
            val contentPadding = remember(density, topBarHeight) {
                // Example: a measured height of 120px at density 2 gives 60dp of top padding. The
                // keys mean it is rebuilt only when the density or the measured height changes.
                PaddingValues(top = with(density) { topBarHeight.toDp() })
            }

            // Keyed on member, so a new Member state rebuilds the card data, while other
            // recompositions reuse the same instance.
            val rewardsInfo by remember(member) {
                derivedStateOf {
                    // When there is no next elite level, progress falls back to 100, so the card
                    // shows a full bar.
                    RewardsInfoCard(
                        member.points,
                        member.eliteLevel,
                        member.nextEliteLevelInfo?.progressPercentage ?: 100,
                        member.yearToDateEliteNights,
                        member.yearToDateElitePoints,
                        member.pointsForfeitureDate,
                        member.rewardsConfiguration
                    )
                }
            }

            // zIndex 1 draws the bar above siblings left at the default 0, such as the content
            // column that follows. onSizeChanged feeds topBarHeight, and that value drives
            // contentPadding.
            RewardsTopBar(
                modifier = Modifier
                    .zIndex(1f)
                    .onSizeChanged { topBarHeight = it.height }
                    .semantics {
                        // A traversal index of -1 within its own traversal group puts the bar
                        // before default-index siblings, so screen readers reach it before the
                        // scrolled content.
                        isTraversalGroup = true
                        traversalIndex = -1f
                    },
                expanded = topBarProgress > 0f
            )

            // This scroll state also drives topBarProgress, so scrolling this column is what
            // expands the bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {
                // Only this first block gets the bar-height padding, which pushes the rest of the
                // column down with it; a huge bottom gap follows.
                RewardsInfoCardBox(
                    eliteLevel = member.eliteLevel,
                    modifier = Modifier
                        .padding(contentPadding)
                        .padding(bottom = AppTheme.spacing.huge)
                ) {
                    Column {
                        // White card surface inset by the horizontal content padding; its text
                        // defaults to the theme's primary text colour.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalContentPadding(),
                            shape = AppTheme.shapes.large,
                            color = white,
                            contentColor = AppTheme.colorScheme.text.primary
                        ) {
                            Column {
                                // SpaceBetween plus the weighted spacer keep the name and member
                                // number at opposite edges. If both do not fit on one line,
                                // FlowRow moves the number to the next line.
                                FlowRow(
                                    modifier = Modifier.padding(
                                        horizontal = AppTheme.spacing.extraLarge,
                                        vertical = AppTheme.spacing.small
                                    ),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    AppText(member.fullName(), fontWeight = FontWeight.Bold)
                                    // The weight absorbs the free width in the row, and widthIn
                                    // keeps at least an extra-small gap between the name and the
                                    // number.
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f)
                                            .widthIn(min = AppTheme.spacing.extraSmall)
                                    )
                                    // visual is the display form of the member number.
                                    AppText(member.memberNumber().visual)
                                }
                                // With milestones on, the card gets a third button (buy points), a
                                // custom bottom padding and no header. The other branch keeps two
                                // text buttons and the card's defaults.
                                if (featureFlags.milestonesEnabled) {
                                    RewardsInfoCard(
                                        info = rewardsInfo,
                                        content = {
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(16.dp)
                                            ) {
                                                // Tracking is launched without waiting, so the link
                                                // opens straight away.
                                                RewardsInfoCardDefaults.TextButton(
                                                    text = DisplayText.resource(RewardsStrings.viewMembershipBenefits),
                                                    onClick = {
                                                        coroutineScope.launch {
                                                            // The event name is the string the analytics back
                                                            // end receives; renaming it changes reporting.
                                                            analytics.trackLinkClick("ViewMembershipBenefitsLnk")
                                                        }
                                                        actionHandler("https://www.loyalty.example/benefits")
                                                    },
                                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                                    content = {
                                                        Icon(
                                                            painter = painterResource(DesignImages.chevronRight),
                                                            contentDescription = null
                                                        )
                                                    }
                                                )
                                                // The points' statements, month by month.
                                                RewardsInfoCardDefaults.TextButton(
                                                    text = DisplayText.resource(StatementsNavEntries.statementsTitle),
                                                    onClick = { actionHandler.handleOpenAppScreen(LoyaltyStatements) },
                                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                                )
                                                // The tap is tracked first and then onBuyPoints
                                                // runs. Content wires that to the model's
                                                // onBuyPointsClicked, whose effect returns through
                                                // the collector in Content.
                                                RewardsInfoCardDefaults.Button(
                                                    text = DisplayText.resource(RewardsStrings.buyPoints),
                                                    onClick = {
                                                        coroutineScope.launch {
                                                            analytics.trackButtonClick("BuyPointsBtn")
                                                        }
                                                        onBuyPoints()
                                                    },
                                                    modifier = Modifier.align(Alignment.CenterHorizontally),
                                                    content = {
                                                        Icon(
                                                            painter = painterResource(DesignImages.add),
                                                            contentDescription = null
                                                        )
                                                    }
                                                )
                                            }
                                        },
                                        modifier = Modifier.fillMaxSize(),
                                        header = null,
                                        contentPadding = RewardsInfoCardDefaults.contentPadding(
                                            bottom = AppTheme.spacing.medium - ChoiceTextButtonDefaults.verticalPadding
                                        )
                                    )
                                } else {
                                    // Same benefits and statements links as the milestone branch,
                                    // with no buy-points entry and default padding.
                                    RewardsInfoCard(
                                        info = rewardsInfo,
                                        content = {
                                            RewardsInfoCardDefaults.TextButton(
                                                text = DisplayText.resource(RewardsStrings.viewMembershipBenefits),
                                                onClick = {
                                                    coroutineScope.launch {
                                                        analytics.trackLinkClick("ViewMembershipBenefitsLnk")
                                                    }
                                                    actionHandler("https://www.loyalty.example/benefits")
                                                }
                                            )
                                            RewardsInfoCardDefaults.TextButton(
                                                text = DisplayText.resource(StatementsNavEntries.statementsTitle),
                                                onClick = { actionHandler.handleOpenAppScreen(LoyaltyStatements) }
                                            )
                                        },
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                            }
                        }
                    }
                }

                // The progress section and milestone summary appear only under the same flag as
                // the buy-points button.
                if (featureFlags.milestonesEnabled) {
                    RewardsProgressSection(member)
                    MilestoneRewardsSummary()
                }

                // Same carousel as the guest layout, fed from the member's reward items.
                PopularMemberBenefitsSection(member.rewardItems)

                val tellenixBannerModel = koinInject<TellenixBannerViewModel>(
                    parameters = { parametersOf(TellenixConfiguration(TellenixPage.REWARDS)) }
                )

                // This banner reports through the screen's analytics tracker.
                TellenixBanner(
                    viewModel = tellenixBannerModel,
                    analyticsTracker = analytics,
                    modifier = Modifier.horizontalContentPadding()
                )

                // The manage-profile header and section exist only when the current session allows
                // profile edits.
                if (LocalUserSession.current.isProfileEditable) {
                    ChoiceSection(
                        header = {
                            AppText(
                                stringResource(RewardsStrings.manageProfile),
                                style = AppTheme.typography.titleLarge
                            )
                        },
                        body = {
                            AppText(stringResource(RewardsStrings.manageProfileDescription))
                        }
                    )
                    // Requested inside the branch, so this screen model is created only when the
                    // profile section is actually shown.
                    val manageProfileScreenModel = koinScreenModel<ManageProfileScreenModel>()
                    ManageProfileSection(manageProfileScreenModel)
                }

                // Receives the tracker so its own links can be reported.
                AboutChoicePrivilegesSection(analytics = analytics)
            }
        }
    }

    /**
     * Shared by both layouts: a titled section holding one horizontally scrolling row with a card
     * for each benefit, in list order. An empty list leaves only the header.
     */
    @Composable
    private fun PopularMemberBenefitsSection(benefits: List<RewardItem>) {
        ChoiceSection(
            header = {
                AppText(
                    stringResource(RewardsStrings.popularMemberBenefits),
                    style = AppTheme.typography.titleLarge
                )
            }
        ) {
            BoxWithConstraints {
                // The row has its own scroll state, separate from the page's vertical scroll.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .horizontalContentPadding(),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large)
                ) {
                    benefits.forEach { benefit ->
                        val tag = if (benefit.tag != DisplayText.Empty) {
                            // A tag is built only for benefits whose tag text is not
                            // DisplayText.Empty, always with priority 0 and primary colours. Other
                            // benefits get a null tag and no chip.
                            Tag(
                                label = benefit.tag,
                                priorityValue = 0,
                                colors = ButtonColorsFactory.primaryColors()
                            )
                        } else {
                            null
                        }
                        // Each card is fixed at 300dp. Example: three cards need 900dp plus two
                        // large gaps, so on a narrower screen the row scrolls.
                        PopularMemberRewardItem(
                            icon = painterResource(benefit.icon),
                            title = benefit.title,
                            body = benefit.body,
                            button = benefit.button,
                            modifier = Modifier.width(300.dp),
                            tag = tag
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun PopularMemberRewardItem(
        icon: Painter,
        title: DisplayText,
        body: DisplayText,
        button: ActionButtonModel,
        modifier: Modifier = Modifier,
        tag: Tag? = null
    ) {
        // Marking the card as a traversal group keeps screen readers moving through one card's
        // tag, title, body and button before the next card.
        ChoiceCard(
            modifier = modifier.semantics { isTraversalGroup = true }
        ) {
            // One 16dp value sets the top inset, the side insets of the text block and the base
            // for the button offsets below.
            val cardPadding = 16.dp
            Column(
                modifier = Modifier.padding(top = cardPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(start = cardPadding, end = cardPadding),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null tag omits the chip entirely rather than leaving an empty slot.
                    if (tag != null) {
                        ChoiceTag(colors = tag.colors) {
                            AppText(tag.label)
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painter = icon, contentDescription = null)
                        // In a 300dp card a long title stays on one line and ends in an ellipsis,
                        // so cards in the row keep their header height.
                        AppText(
                            title,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The body has no line limit, so card heights can differ with its length.
                    AppText(body)
                }
                // Offsets the button's own insets so it lines up with the card content
                ChoiceActionButton(
                    buttonModel = button,
                    modifier = Modifier.padding(
                        start = cardPadding - ChoiceTextButtonDefaults.horizontalPadding,
                        end = cardPadding - ChoiceTextButtonDefaults.horizontalPadding,
                        bottom = cardPadding - ChoiceTextButtonDefaults.verticalPadding
                    )
                )
            }
        }
    }
}
