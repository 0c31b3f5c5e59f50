/*
 * Shows a milestone rewards summary section in Compose. The stateless overload turns a
 * MilestoneRewards model into one card per rewarded milestone and one per claimable milestone,
 * plus an optional card for progress toward the next milestone. These cards sit in a row that
 * scrolls horizontally when there is more than one. Two pieces of local state drive two modal
 * bottom sheets: selectedChoice opens the coupon details sheet, and expanded opens the about
 * sheet. Navigation goes through the ActionHandler, and analytics events go through a tracker that
 * may be null.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import choice.action.ui.ChoiceActionButton
import actions.Action
import actions.launchAction
import analytics.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.actionbutton.ActionButtonModel
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceCardDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ChoiceTag
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.rewards.milestone.MilestoneRewardsStrings
import chi.mobile.feature.rewards.milestone.ui.AboutMilestoneRewardsScreen
import chi.mobile.feature.rewards.info.ui.noneColors
import app.ui.theme.ColorTokens
import app.model.MilestoneScreenArgs
import dateformat.formatDate
import ui.displaytext.DisplayText
import displaytext.resourceText
import rewarddetails.SelectedRewardDetails
import labels.milestoneTitle
import labels.rewardTitle
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.MilestoneRewards
import app.loyalty.milestones.NextMilestoneInfo
import app.loyalty.milestones.RewardStatus
import app.design.modifier.bottomScreenPadding
import app.design.modifier.conditional
import app.design.modifier.contentPadding
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPaddingAll
import app.action.ActionHandler
import app.action.LocalActionHandler
import org.koin.compose.koinInject
import resources.painterResource
import tags.Tag
import app.ui.text2.Text
import ia.ChoiceTheme
import analytics3.LocalAnalytics
import app.milestone.MilestoneRewardsService

/**
 * Stateful entry point that gets its model from MilestoneRewardsService through Koin and hands it
 * to the overload below.
 */
@Composable
fun MilestoneRewardsSummary(
    modifier: Modifier = Modifier,
) {
    val viewModel = koinInject<MilestoneRewardsService>()
    // Starting the collection with null means nothing is drawn until the service emits its first
    // MilestoneRewards value; the let below skips every null emission.
    val model by viewModel.state.collectAsState(initial = null)
    model?.let {
        MilestoneRewardsSummary(
            model = it,
            modifier = modifier,
        )
    }
}

/**
 * The opt-in is needed because the sheets use rememberModalBottomSheetState, which Material 3
 * marks as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilestoneRewardsSummary(
    model: MilestoneRewards,
    modifier: Modifier = Modifier,
    scope: ActionHandler = LocalActionHandler.current,
    analytics: AnalyticsTracker? = LocalAnalytics.current,
) {
    // Scope tied to this composition; the coupon button's launchAction uses it so the analytics
    // call runs as a coroutine.
    val coroutineScope = rememberCoroutineScope()
    // While true, the about sheet is shown; the learn more button sets it and dismissing the sheet
    // clears it.
    var expanded by remember { mutableStateOf(false) }
    // The reward whose coupon sheet is open, or null when no sheet is open; a rewarded card's
    // button sets it and dismissing the sheet resets it.
    var selectedChoice by remember { mutableStateOf<MilestoneReward?>(null) }

    // Keying remember on model rebuilds the card list whenever a new MilestoneRewards arrives;
    // otherwise the cached list would keep showing stale milestones.
    val items by remember(model) {
        derivedStateOf {
            buildList {
                // Rewarded milestones are added first, so they appear to the left of the claimable
                // ones in the row.
                for (reward in model.summary.rewardedMilestones) {
                    // Both first calls throw if nothing matches. Every rewarded milestone
                    // therefore needs an entry in details with the same milestoneId, and that
                    // entry needs a reward whose status is Selected.
                    val choice = model.details.first { it.milestoneId == reward.milestoneId }.rewards
                        .first { it.status == RewardStatus.Selected }
                    add(
                        RewardItem(
                            reward.expirationDate?.let {
                                // Only milestones with an expiration date get expiration text;
                                // without one, the card gets NoneDisplayText.
                                resourceText(
                                    MilestoneRewardsStrings.earnedRewardExpiration,
                                    formatDate(it, ""),
                                )
                            } ?: DisplayText.NoneDisplayText,
                            ChoiceIcons.reward,
                            resourceText(MilestoneRewardsStrings.earnedRewardTitle, rewardTitle(choice)),
                            resourceText(MilestoneRewardsStrings.earnedRewardDescription, rewardTitle(choice)),
                            ActionButtonModel(
                                ActionButtonModel.ActionButtonType.Tertiary,
                                resourceText(MilestoneRewardsStrings.viewCouponButton),
                                Action.Sequence(
                                    listOf(
                                        coroutineScope.launchAction {
                                            // With no analytics tracker available, the safe call
                                            // skips tracking, and the next step still opens the
                                            // sheet.
                                            analytics?.trackEvent("ViewDigitalCouponLnk")
                                        },
                                        Action.runBlock { selectedChoice = choice },
                                    ),
                                ),
                                trailingIcon = ChoiceIcons.chevronRight,
                            ),
                        ),
                    )
                }
                // Claimable milestones have no chosen reward yet, so their card shows the
                // milestone title and links to that milestone's screen instead of opening a coupon
                // sheet.
                for (reward in model.summary.claimableMilestones) {
                    // As above, first throws unless details holds an entry with this milestoneId.
                    val detail = model.details.first { it.milestoneId == reward.milestoneId }
                    add(
                        RewardItem(
                            reward.expirationDate?.let {
                                resourceText(
                                    MilestoneRewardsStrings.claimableRewardExpiration,
                                    formatDate(it, ""),
                                )
                            } ?: DisplayText.NoneDisplayText,
                            ChoiceIcons.milestone,
                            resourceText(MilestoneRewardsStrings.claimableRewardTitle),
                            milestoneTitle(detail),
                            ActionButtonModel(
                                ActionButtonModel.ActionButtonType.Tertiary,
                                resourceText(MilestoneRewardsStrings.claimRewardButton),
                                Action.Sequence(
                                    listOf(
                                        Action.runBlock { analytics?.track("ClaimYourRewardBTN") },
                                        Action.openAppScreen(MilestoneScreenArgs(detail.milestoneId)),
                                    ),
                                ),
                                trailingIcon = ChoiceIcons.chevronRight,
                            ),
                        ),
                    )
                }
            }
        }
    }
    // Counts every card the row will hold: the reward items plus one for the next-milestone card
    // when it exists. For example, one rewarded milestone with no next milestone gives 1, so the
    // card fills the width; one reward plus a next milestone gives 2, so each card is 300.dp wide
    // and the row scrolls.
    val hasMultipleItems = items.size + (if (model.summary.nextMilestoneInfo != null) 1 else 0)

    Column(
        modifier = modifier,
    ) {
        // Section header with both dividers turned off, so the card row sits directly under the
        // title.
        ChoiceLargeSectionDivider(
            header = { Text(MilestoneRewardsStrings.summaryTitle) },
            showBottomDivider = false,
            showTopDivider = false,
        )
        Column {
            Row(
                // Cards scroll horizontally once there is more than one of them
                modifier = Modifier
                    .conditional(hasMultipleItems > 1) {
                        horizontalScroll(rememberScrollState())
                    }
                    .contentPadding(),
                horizontalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.spacing.large,
                ),
            ) {
                // One modifier is shared by the reward cards and the next-milestone card so they
                // all get the same width rule. Marking each card as a traversal group makes
                // accessibility services read a card's contents together before moving to the next
                // card.
                val itemModifier = Modifier
                    .conditional(hasMultipleItems > 1) {
                        width(300.dp)
                    }
                    .conditional(hasMultipleItems <= 1) {
                        fillMaxWidth()
                    }
                    .semantics {
                        isTraversalGroup = true
                    }
                // Each card takes its tag text, icon, texts and button from the RewardItem built
                // above, with priority 0 and primary colors for the tag.
                items.forEach { item ->
                    MilestoneRewardsItem(
                        tag = Tag(
                            label = item.tag,
                            priorityValue = 0,
                            colors = ButtonColorsFactory.primaryColors(),
                        ),
                        image = painterResource(item.icon),
                        body = item.title,
                        title = item.body,
                        button = item.button,
                        modifier = itemModifier,
                    )
                }
                // The progress card is only added when the summary carries next-milestone info,
                // and it always comes after all reward cards.
                model.summary.nextMilestoneInfo?.let {
                    NextMilestoneInfo(
                        nextMilestone = it,
                        modifier = itemModifier,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .contentPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.spacing.small,
                ),
            ) {
                // Records the button tap when a tracker is present, then asks the action handler
                // to open the milestone screen.
                PrimarySystemButton(
                    onClick = {
                        analytics?.track("ViewMilestoneRewardsBTN")
                        scope.handleOpenAppScreen(MilestoneScreenArgs(""))
                    },
                ) {
                    Text(MilestoneRewardsStrings.viewRewardsButton)
                }
                // Only changes local state; the about sheet further down reacts to it.
                TertiaryButton(
                    onClick = { expanded = true },
                ) {
                    Text(MilestoneRewardsStrings.learnMoreButton)
                }
            }
        }
    }

    // The sheet stays composed while selectedChoice is non-null. Dismissing it sets the state back
    // to null, which removes it on the next recomposition.
    selectedChoice?.let { choice ->
        ChoiceBottomSheetMenu(
            onDismissRequest = { selectedChoice = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) { _ ->
            Column(
                modifier = Modifier
                    .screenPaddingAll()
                    .bottomScreenPadding(60.dp),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        ChoiceTheme.spacing.small,
                    ),
                ) {
                    // Headline with the reward's title, followed by an expiration caption only
                    // when the reward has an expiration date.
                    Text(
                        text = rewardTitle(choice),
                        style = ChoiceTheme.typography.headline,
                    )
                    choice.expirationDate?.let {
                        Text(
                            text = resourceText(
                                MilestoneRewardsStrings.selectedRewardExpiration,
                                formatDate(it, ""),
                            ),
                            style = ChoiceTheme.typography.caption,
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.height(ChoiceTheme.spacing.xSmall),
                )
                // The reward's own details sit between the header block and the navigation button,
                // inset by the medium spacing.
                SelectedRewardDetails(
                    reward = choice,
                    modifier = Modifier.horizontalScreenPadding(ChoiceTheme.spacing.medium),
                )
                // Opens the milestone screen through the same action handler used by the main view
                // rewards button.
                PrimarySystemButton(
                    onClick = {
                        scope.handleOpenAppScreen(MilestoneScreenArgs(""))
                    },
                ) {
                    Text(MilestoneRewardsStrings.summaryButton)
                }
            }
        }
    }

    // The about sheet scrolls vertically so that AboutMilestoneRewardsScreen and the button below
    // it stay reachable when their content is taller than the sheet.
    if (expanded) {
        ChoiceBottomSheetMenu(
            onDismissRequest = { expanded = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) { _ ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .bottomScreenPadding(16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.spacing.medium,
                ),
            ) {
                AboutMilestoneRewardsScreen()
                PrimarySystemButton(
                    onClick = {
                        scope.handleOpenAppScreen(MilestoneScreenArgs(""))
                    },
                    modifier = Modifier
                        .screenPaddingAll(),
                ) {
                    Text(MilestoneRewardsStrings.trackRewardsButton)
                }
            }
        }
    }
}

/**
 * Card for one reward entry: a tag, an icon with bold text beside it, a line of supporting text,
 * and an action button at the bottom. Each card is grouped for accessibility traversal.
 */
@Composable
private fun MilestoneRewardsItem(
    tag: Tag,
    image: Painter,
    body: DisplayText,
    title: DisplayText,
    button: ActionButtonModel,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier
            .semantics {
                isTraversalGroup = true
            },
    ) {
        // The same 16.dp inset serves as the top padding here and as the side padding of the inner
        // column, so text and tag line up with the card edge on every side.
        val horizontalPadding = 16.dp
        Column(
            modifier = Modifier
                .padding(
                    top = horizontalPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The tag takes only its colors and label from Tag; priorityValue is not read
                // here.
                ChoiceTag(
                    colors = tag.colors,
                ) {
                    Text(text = tag.label)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = image,
                        contentDescription = null,
                    )
                    Text(
                        text = body,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    text = title,
                )
            }
            // Subtracting the text button's own default padding keeps the visible button label on
            // the same 16.dp edge as the texts above it. For example, if that default were 12.dp,
            // the outer start padding would be 4.dp.
            ChoiceActionButton(
                button,
                modifier = Modifier
                    .padding(
                        start = horizontalPadding - ChoiceTextButtonDefaults.horizontalPadding,
                        end = horizontalPadding - ChoiceTextButtonDefaults.horizontalPadding,
                        bottom = horizontalPadding - ChoiceTextButtonDefaults.verticalPadding,
                    ),
            )
        }
    }
}

/**
 * Card showing progress toward the next milestone as a percentage figure and a bar, followed by
 * the nights and points still required. It uses card background and onSurface colors instead of
 * the default card colors.
 */
@Composable
private fun NextMilestoneInfo(
    nextMilestone: NextMilestoneInfo,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier,
        colors = ChoiceCardDefaults.cardColors(
            ColorTokens.cardBackground,
            ColorTokens.onSurface,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(ChoiceTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(
                ChoiceTheme.spacing.medium,
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.spacing.xSmall,
                ),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(ChoiceIcons.milestone),
                        contentDescription = null,
                    )
                    Text(
                        text = MilestoneRewardsStrings.nextMilestoneTitle,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The number is drawn in the large display style and the percent sign in body
                // style, so both read as one figure of mixed size.
                Text(
                    text = buildAnnotatedString {
                        withStyle(ChoiceTheme.typography.display.toSpanStyle()) {
                            append(nextMilestone.progressPercentage.format("#,###"))
                        }
                        withStyle(ChoiceTheme.typography.body.toSpanStyle()) {
                            append("%")
                        }
                    },
                )
                // The two boxes are stacked. The first draws the full-width track and the second
                // draws the filled part on top of it. RoundedCornerShape(100) rounds the corners
                // by percent, giving both bars round ends.
                Box {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                ColorTokens.trackBackground,
                                RoundedCornerShape(100),
                            ),
                    )
                    // The fill width is the percentage divided by 100, so a progressPercentage of
                    // 40 covers 0.4 of the track width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(
                                nextMilestone.progressPercentage.toFloat() / 100f,
                            )
                            .height(8.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = noneColors,
                                ),
                                shape = RoundedCornerShape(100),
                            ),
                    )
                }
                // Tells the user how many nights and points remain, both passed as format
                // arguments to the requirement string.
                Text(
                    text = resourceText(
                        MilestoneRewardsStrings.nextMilestoneRequirement,
                        nextMilestone.nightsRemaining,
                        nextMilestone.pointsRemaining,
                    ),
                )
            }
        }
    }
}
