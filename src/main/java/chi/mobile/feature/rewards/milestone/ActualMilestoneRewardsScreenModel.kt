/*
 * Backs the milestone rewards screen by mirroring the rewards service's non-null state and turning
 * reward claims into one-shot UI actions on a shared flow. claimReward picks a path from the
 * reward type. Points and coupon rewards open a confirmation dialog whose confirm button calls
 * redeemReward. Gift card rewards navigate straight to a CodeValidity destination carrying the
 * milestone id, reward id and amount. redeemReward shows loading, calls the service, then closes
 * and shows either a success snackbar or an error dialog. Every effect goes through emitEvent, so
 * collectors of effects receive them in the order they were emitted.
 */
package chi.mobile.feature.rewards.milestone

import app.model.CodeValidity
import cafe.adriel.voyager.core.model.screenModelScope
import app.format.formatNumber
import ui.action.UiAction
import ui.action.showDialog
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.MilestoneRewards
import app.loyalty.milestones.RewardType
import app.feature.feedback.MessageIcon
import app.milestone.MilestoneRewardsService
import app.loyalty.milestones.formatRewardValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import actions.Action
import app.guestprofile.GuestProfileFlowService
import app.keys.CommonStrings
import decimal.orZero
import decimal.toDecimal
import ui.displaytext.resourceText
import ui.displaytext.DisplayText
import ui.actionbutton.ActionButtonModel

class ActualMilestoneRewardsScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val milestoneRewardsService: MilestoneRewardsService
) : MilestoneRewardsScreenModel {

    /**
     * With no replay and a buffer of one, a slow collector can lag by one event before emit
     * suspends. If nothing is collecting at all, emitted events are dropped rather than queued.
     */
    private val eventChannelFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val events = eventChannelFlow.asSharedFlow()

    /**
     * Null service states are skipped, and the UI starts from an empty MilestoneRewards() until
     * the service emits. WhileSubscribed() collects upstream only while someone observes state,
     * but the last value stays cached after the UI stops collecting.
     */
    override val state = milestoneRewardsService.state.filterNotNull()
        .stateIn(
            scope = screenModelScope,
            started = SharingStarted
                .WhileSubscribed(),
            initialValue = MilestoneRewards()
        )

    /**
     * Effects have no replay, so an action emitted before the screen starts collecting, for
     * example during a configuration change, is never seen.
     */
    override val effects: SharedFlow<UiAction> = events
    /**
     * Gives public access to the injected service; redeemReward calls the service through this
     * getter.
     */
    val rewardsService: MilestoneRewardsService
        get() = milestoneRewardsService

    /**
     * rewardCode is forwarded as giftCardCode, but both callers in this class omit it, so it is
     * null here. The work is launched in screenModelScope so it runs after the dialog's button
     * callback returns, and it ends if the screen model is cleared.
     */
    private fun redeemReward(milestoneId: String, rewardId: Long, rewardCode: String? = null) {
        screenModelScope.launch {
            emitEvent(UiAction.ShowLoading())
            try {
                rewardsService.redeemMilestoneReward(
                    milestoneId = milestoneId,
                    rewardId = rewardId,
                    giftCardCode = rewardCode
                )
                // Close is emitted on both the success and the failure branch, so the loading
                // shown above is always followed by a Close before the snackbar or error dialog.
                emitEvent(UiAction.Close)
                emitEvent(
                    UiAction.ShowSnackbar(
                        message = MilestoneRewardsTypography.milestoneRewardsDialogRedeemSuccessText
                            .resourceText(),
                        icon = MessageIcon.Success
                    )
                )
            } catch (e: Exception) {
                emitEvent(UiAction.Close)
                emitEvent(UiAction.ShowDialog.showDialog())
            }
        }
    }

    /**
     * Only emits effects; nothing is redeemed until the user confirms a dialog, and gift cards are
     * not redeemed here at all.
     */
    override suspend fun claimReward(milestone: MilestoneDetail, milestoneReward: MilestoneReward) {
        when (milestoneReward.type) {
            RewardType.Points -> {
                // The body shows the projected balance: the current loyalty account balance plus
                // the reward value. If there is no profile, no matched account or no balance, the
                // current balance counts as zero through orZero. Example: a balance of 1200 and a
                // reward of 500 give 1700 before formatNumber. The balance is read once, when the
                // dialog is built.
                emitEvent(
                    UiAction.ShowDialog(
                        title =
                            MilestoneRewardsTypography.milestoneRewardsPointsDialogTitle
                                .resourceText(milestoneReward.formatRewardValue()),
                        message =
                            MilestoneRewardsTypography.milestoneRewardsPointsDialogBody.resourceText(
                                milestoneReward.formatRewardValue(),
                                (
                                    (guestProfileService.profileFlow().value?.matchedLoyaltyAccount?.accountBalance
                                        .orZero() +
                                        milestoneReward.rewardValue.toDecimal())
                                ).formatNumber()
                            ),
                        confirmButton = ActionButtonModel(
                            ActionButtonModel.ActionButtonType.Tertiary,
                            label =
                                DisplayText.fromResource(CommonStrings.milestoneRewardsDialogConfirmButton),
                            action = Action.runBlock {
                                // Confirming redeems without a gift card code. Cancel uses
                                // NoneAction, so dismissing sends no event and leaves the state
                                // unchanged.
                                redeemReward(
                                    milestoneId = milestone.milestoneId,
                                    rewardId = milestoneReward.rewardId
                                )
                            }
                        ),
                        dismissButton = ActionButtonModel(
                            ActionButtonModel.ActionButtonType.TertiaryDestructive,
                            label =
                                DisplayText.fromResource(CommonStrings.addEditReviewPageCancelButtonText),
                            action = Action.NoneAction
                        )
                    )
                )
            }

            // Follows the same confirm-then-redeem flow as points, but uses the alert title and
            // coupon body, and both receive only the formatted reward value.
            RewardType.Coupon -> {
                emitEvent(
                    UiAction.ShowDialog(
                        title = MilestoneRewardsTypography.milestoneRewardsAlertDialogTitle
                            .resourceText(milestoneReward.formatRewardValue()),
                        message = MilestoneRewardsTypography
                            .milestoneRewardsCouponDialogBody
                            .resourceText(milestoneReward.formatRewardValue()),
                        confirmButton = ActionButtonModel(
                            ActionButtonModel.ActionButtonType.Tertiary,
                            label =
                                DisplayText.fromResource(CommonStrings.milestoneRewardsDialogConfirmButton),
                            action = Action.runBlock {
                                redeemReward(
                                    milestoneId = milestone.milestoneId,
                                    rewardId = milestoneReward.rewardId
                                )
                            }
                        ),
                        dismissButton = ActionButtonModel(
                            ActionButtonModel.ActionButtonType.TertiaryDestructive,
                            label =
                                DisplayText.fromResource(CommonStrings.addEditReviewPageCancelButtonText),
                            action = Action.NoneAction
                        )
                    )
                )
            }

            // No dialog and no service call happen here; the ids and rewardValue are handed to the
            // navigation target.
            RewardType.GiftCard -> {
                val codeValidity = CodeValidity(
                    milestoneId = milestone.milestoneId,
                    rewardId = milestoneReward.rewardId,
                    redeemAmount = milestoneReward.rewardValue
                )
                emitEvent(UiAction.Navigate(codeValidity))
            }
        }
    }

    /**
     * The single funnel for effects; it suspends the caller only while the one-slot buffer is full
     * and a subscriber has not yet taken the pending event.
     */
    private suspend fun emitEvent(value: UiAction) {
        eventChannelFlow.emit(value)
    }
}
