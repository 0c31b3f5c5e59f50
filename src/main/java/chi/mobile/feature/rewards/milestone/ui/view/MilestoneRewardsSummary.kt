package chi.mobile.feature.rewards.milestone.ui.view

import actionbutton.ActionButton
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
import chi.mobile.design.ChoiceSectionHeader
import chi.mobile.design.ChoiceTag
import chi.mobile.design.ChoiceTagDefaults
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.rewards.milestone.MilestoneRewardsStrings
import chi.mobile.feature.rewards.milestone.ui.AboutMilestoneRewardsScreen
import chi.mobile.ui.user.LocalUser
import app.ui.theme.ColorTokens
import colors.onCardBackground
import dates.formatDate
import ui.displaytext.DisplayText
import displaytext.resourceText
import milestonedetails.MilestoneDetailsContent
import milestoneformat.brandGradientColors
import milestoneformat.displayDescription
import milestoneformat.displayName
import milestoneformat.displayTitle
import milestoneformat.findDetail
import milestones.MilestoneItem
import app.loyalty.milestones.MilestoneRewards
import milestones.NextMilestone
import app.loyalty.milestones.RewardStatus
import app.design.modifier.bottomScreenPadding
import app.design.modifier.conditional
import app.design.modifier.contentPadding
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPaddingAll
import app.action.ActionHandler
import app.action.LocalActionHandler
import org.koin.compose.koinInject
import painters.composePainter
import routes.MilestoneRewardsRoute
import tags.Tag
import app.ui.text2.Text
import ia.ChoiceTheme
import analytics3.LocalAnalytics
import viewmodels.MilestoneRewardsViewModel

@Composable
fun MilestoneRewardsSummary(
    modifier: Modifier = Modifier,
) {
    val viewModel = koinInject<MilestoneRewardsViewModel>()
    val model by viewModel.model.collectAsState(initial = null)
    model?.let {
        MilestoneRewardsSummary(
            model = it,
            modifier = modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilestoneRewardsSummary(
    model: MilestoneRewards,
    modifier: Modifier = Modifier,
    scope: ActionHandler = LocalActionHandler.current,
    analytics: AnalyticsTracker? = LocalAnalytics.current,
) {
    val coroutineScope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(false) }
    var selectedChoice by remember { mutableStateOf<MilestoneItem?>(null) }

    val items by remember(model) {
        derivedStateOf {
            buildList {
                for (reward in model.summary.earnedRewards) {
                    val choice = findDetail(model, reward.detailId).items
                        .first { it.status == RewardStatus.Selected }
                    add(
                        RewardItem(
                            reward.expirationDate?.let {
                                resourceText(
                                    MilestoneRewardsStrings.earnedRewardExpiration,
                                    formatDate(it, ""),
                                )
                            } ?: DisplayText.NoneDisplayText,
                            ChoiceIcons.reward,
                            resourceText(MilestoneRewardsStrings.earnedRewardTitle, displayName(choice)),
                            resourceText(MilestoneRewardsStrings.earnedRewardDescription, displayName(choice)),
                            ActionButtonModel(
                                ActionButtonModel.Style.Tertiary,
                                resourceText(MilestoneRewardsStrings.viewCouponButton),
                                Action.Sequence(
                                    listOf(
                                        coroutineScope.launchAction {
                                            analytics?.trackEvent("ViewDigitalCouponLnk")
                                        },
                                        Action.callback { selectedChoice = choice },
                                    ),
                                ),
                                icon = ChoiceIcons.chevronRight,
                            ),
                        ),
                    )
                }
                for (reward in model.summary.claimableRewards) {
                    val detail = findDetail(model, reward.detailId)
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
                            displayDescription(detail),
                            ActionButtonModel(
                                ActionButtonModel.Style.Tertiary,
                                resourceText(MilestoneRewardsStrings.claimRewardButton),
                                Action.Sequence(
                                    listOf(
                                        Action.callback { analytics?.track("ClaimYourRewardBTN") },
                                        Action.navigate(MilestoneRewardsRoute(detail.id)),
                                    ),
                                ),
                                icon = ChoiceIcons.chevronRight,
                            ),
                        ),
                    )
                }
            }
        }
    }
    val hasMultipleItems = items.size + (if (model.summary.nextMilestone != null) 1 else 0)

    Column(
        modifier = modifier,
    ) {
        ChoiceSectionHeader(
            title = { Text(MilestoneRewardsStrings.summaryTitle) },
            hasDivider = false,
            hasTopPadding = false,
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
                    ChoiceTheme.layout.large,
                ),
            ) {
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
                items.forEach { item ->
                    MilestoneRewardsItem(
                        tag = Tag(
                            label = item.tag,
                            iconRes = 0,
                            colors = ChoiceTagDefaults.colors(),
                        ),
                        image = item.icon.composePainter(),
                        body = item.title,
                        title = item.body,
                        button = item.button,
                        modifier = itemModifier,
                    )
                }
                model.summary.nextMilestone?.let {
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
                    ChoiceTheme.layout.small,
                ),
            ) {
                PrimarySystemButton(
                    onClick = {
                        analytics?.track("ViewMilestoneRewardsBTN")
                        scope.openScreen(MilestoneRewardsRoute())
                    },
                ) {
                    Text(MilestoneRewardsStrings.viewRewardsButton)
                }
                TertiaryButton(
                    onClick = { expanded = true },
                ) {
                    Text(MilestoneRewardsStrings.learnMoreButton)
                }
            }
        }
    }

    selectedChoice?.let { choice ->
        ChoiceBottomSheetMenu(
            onDismissed = { selectedChoice = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) { _ ->
            Column(
                modifier = Modifier
                    .screenPaddingAll()
                    .bottomScreenPadding(60.dp),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        ChoiceTheme.layout.small,
                    ),
                ) {
                    Text(
                        text = displayTitle(choice),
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
                    modifier = Modifier.height(ChoiceTheme.layout.xsmall),
                )
                MilestoneDetailsContent(
                    detail = choice,
                    modifier = Modifier.horizontalScreenPadding(ChoiceTheme.layout.medium),
                )
                PrimarySystemButton(
                    onClick = {
                        scope.openScreen(MilestoneRewardsRoute())
                    },
                ) {
                    Text(MilestoneRewardsStrings.summaryButton)
                }
            }
        }
    }

    if (expanded) {
        ChoiceBottomSheetMenu(
            onDismissed = { expanded = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) { _ ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .bottomScreenPadding(16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.layout.medium,
                ),
            ) {
                AboutMilestoneRewardsScreen()
                PrimarySystemButton(
                    onClick = {
                        scope.openScreen(MilestoneRewardsRoute())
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
            ActionButton(
                button,
                modifier = Modifier
                    .padding(
                        start = horizontalPadding - ChoiceTextButtonDefaults.HorizontalPadding,
                        end = horizontalPadding - ChoiceTextButtonDefaults.HorizontalPadding,
                        bottom = horizontalPadding - ChoiceTextButtonDefaults.VerticalPadding,
                    ),
            )
        }
    }
}

@Composable
private fun NextMilestoneInfo(
    nextMilestone: NextMilestone,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier,
        colors = ChoiceCardDefaults.colors(
            ColorTokens.cardBackground,
            onCardBackground,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(ChoiceTheme.layout.large),
            verticalArrangement = Arrangement.spacedBy(
                ChoiceTheme.layout.medium,
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    ChoiceTheme.layout.xsmall,
                ),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = ChoiceIcons.milestone.composePainter(),
                        contentDescription = null,
                    )
                    Text(
                        text = MilestoneRewardsStrings.nextMilestoneTitle,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    text = buildAnnotatedString {
                        withStyle(ChoiceTheme.typography.display.toSpanStyle()) {
                            append(nextMilestone.progress.format("#,###"))
                        }
                        withStyle(ChoiceTheme.typography.body.toSpanStyle()) {
                            append("%")
                        }
                    },
                )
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
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(
                                nextMilestone.progress.percent / 100f,
                            )
                            .height(8.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = brandGradientColors(LocalUser.current.brand).toList(),
                                ),
                                shape = RoundedCornerShape(100),
                            ),
                    )
                }
                Text(
                    text = resourceText(
                        MilestoneRewardsStrings.nextMilestoneRequirement,
                        nextMilestone.title,
                        nextMilestone.subtitle,
                    ),
                )
            }
        }
    }
}
